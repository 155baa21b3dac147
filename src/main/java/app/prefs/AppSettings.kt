/*
 * Keeps a few app preferences (the language and two boolean flags) in the shared "settings"
 * DataStore behind plain blocking getters and setters. Each read waits for the first snapshot of
 * the data flow, and each write waits for its edit to finish, so the caller's thread is blocked
 * during disk I/O. A flag that was never written reads as false.
 */
package app.prefs

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.brush.Language
import com.elrino.video.platform.app.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * At file level, so every AppSettings shares the one DataStore of the file.
 */
private val Context.datastore by preferencesDataStore(name = "settings")

class AppSettings (app: App) {

    // The App is used only to reach the file-level DataStore and is not kept.
    private val dataStore = app.datastore

    companion object {
        /**
         * These strings are the stored key names, so renaming one leaves values saved under the
         * old name unread.
         */
        private val languageCodeKey = stringPreferencesKey("languageCode")
        private val isUserRatedKey = booleanPreferencesKey("isUserRated")
        private val isUserEarnedRewardKey = booleanPreferencesKey("isUserEarnedReward")

        private val onboardedKey = booleanPreferencesKey("onboarded")
        private val isOpenFragmentChangeKey = booleanPreferencesKey("isOpenFragmentChange")
    }

    fun getLanguage(): Language {
        // The code is null until setLanguage has run once, and Language.fromCode receives that
        // null.
        val code = runBlocking { dataStore.data.first()[languageCodeKey] }
        return Language.fromCode(code)
    }

    fun setLanguage(value: Language) {
        // Only the code is stored, which is what getLanguage reads back.
        runBlocking { dataStore.edit { it[languageCodeKey] = value.code } }
    }

    fun isOnboarded(): Boolean {
        return runBlocking { 
            dataStore.data.first()[onboardedKey] ?: false 
        }
    }

    fun setOnboarded(value: Boolean) {
        runBlocking { dataStore.edit { it[onboardedKey] = value } }
    }

    // open fragment change
    fun isOpenFragmentChange(): Boolean {
        return runBlocking { 
            dataStore.data.first()[isOpenFragmentChangeKey] ?: false 
        }
    }

    fun setOpenFragmentChange(value: Boolean) {
        runBlocking { dataStore.edit { it[isOpenFragmentChangeKey] = value } }
    }

}
