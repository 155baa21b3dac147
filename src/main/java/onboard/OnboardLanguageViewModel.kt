/*
 * Holds the onboarding language choice as Compose state and writes it to SettingsRepository on
 * request. selectedLanguage and savedLanguage are separate slots, and each is applied only when
 * non-null. refreshSettings marks onboarding as done. The dark-theme flag is read once, at
 * construction.
 */
package onboard

import app.project.repository.SettingsRepository
import app.brush.Language
import app.ui.base.BaseViewModel
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue

class OnboardLanguageViewModel(private val settingsRepository: SettingsRepository): BaseViewModel() {
    var savedLanguage by mutableStateOf<Language?>(null)
    var selectedLanguage by mutableStateOf<Language?>(null)
    var languageList by mutableStateOf(ArrayList<Language>())
        private set
    var isThemeDark by mutableStateOf(settingsRepository.getIsDarkThemeEnabled())
        private set

    fun applySelectedLanguage() {
        selectedLanguage?.let { settingsRepository.setLanguage(it) }
    }

    fun applySavedLanguage() {
        savedLanguage?.let { settingsRepository.setLanguage(it) }
    }

    fun refreshSettings() {
        settingsRepository.setOnboarded()
    }

}
