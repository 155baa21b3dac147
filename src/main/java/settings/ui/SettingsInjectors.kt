package settings.ui

import com.elrino.video.ui.screen.settings.LanguageSettingsFragment
import com.elrino.video.ui.screen.settings.SettingsFragment

/** Injects the settings fragments; the fragment component implements these. */
interface SettingsInjector {
    fun injectSettingsFragment(fragment: SettingsFragment)
}

interface SettingsPageInjector {
    fun injectLanguageSettings(fragment: LanguageSettingsFragment)
}
