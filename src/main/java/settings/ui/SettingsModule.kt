package settings.ui

import androidx.navigation.NavDirections
import app.resources.ShimmerBackgrounds

abstract class SettingsModule {

    companion object factory {
        /**
         * Called again on every language-item click to build the navigation destination.
         */
        fun createRepository(): NavDirections {
            return ShimmerBackgrounds.background()
        }
    }

}
