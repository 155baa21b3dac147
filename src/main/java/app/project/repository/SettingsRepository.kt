/*
 * Passes language, onboarding and dark-theme settings straight through to AppSettings without
 * caching; the dark-theme flag is read and written through the open-fragment-change setting.
 */
package app.project.repository

import app.brush.Language
import app.prefs.AppSettings

class SettingsRepository(
    private val settingsDatastore: AppSettings,
) {
    fun getLanguage(): Language {
        return settingsDatastore.getLanguage()
    }

    fun isOnboarded(): Boolean {
        return settingsDatastore.isOnboarded()
    }

    fun getIsDarkThemeEnabled(): Boolean {
        return settingsDatastore.isOpenFragmentChange()
    }

    fun setLanguage(language: Language) {
        settingsDatastore.setLanguage(language)
    }

    fun setOnboarded() {
        settingsDatastore.setOnboarded(true)
    }

    fun setDarkThemeEnabled() {
        // Toggles rather than enables: it writes the negation of the current stored value, so two
        // calls restore the original state.
        settingsDatastore.setOpenFragmentChange(!getIsDarkThemeEnabled())
    }
}
