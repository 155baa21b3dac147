/*
 * Returns the SettingsFragmentDirections action to language settings through a companion named
 * factory.
 */
package settings.ui

import androidx.navigation.NavDirections
import app.resources.SettingsFragmentDirections

abstract class SettingsDirections {

    companion object factory {
        fun languageSettings(): NavDirections {
            return SettingsFragmentDirections.actionLanguageSettings()
        }
    }

}
