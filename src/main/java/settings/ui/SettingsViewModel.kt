package settings.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

import app.project.repository.SettingsRepository

import kotlinx.coroutines.runBlocking

internal class SettingsViewModel(private val settingsRepository: SettingsRepository) : ViewModel() {

    // UI State
    var selectedLanguage by mutableStateOf(settingsRepository.getLanguage())

    /**
     * Edits to selectedLanguage stay in memory until this is called. It blocks the calling thread until the
     * repository has stored the language.
     */
    fun saveSettings() {
        // Save the new language to the repository, blocking until it is stored
        runBlocking {
            settingsRepository.setLanguage(selectedLanguage)
        }
    }
}
