package settings.ui

import app.resources.ShimmerBackgrounds
import ca.t_2

abstract class SettingsModule {

    companion object factory {
        /**
         * Called again on every language-item click to build the navigation destination.
         */
        fun createRepository(): t_2 {
            return ShimmerBackgrounds.backgroundFactory.directions()
        }
    }

}
