package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.elrino.video.platform.app.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

class RemoteConfigStore(app: App) {

    /**
     * As with MonetizationStore, only one active instance per file is allowed.
     */
    private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
        REMOTE_CONFIG_PREFS,
        corruptionHandler = null
    )

    private val dataStore: DataStore<Preferences> = app.datastore

    fun getBoolean(key: String, default: Boolean): Boolean {
        // Blocks the caller until the first snapshot is read.
        return runBlocking {
            try {
                // Values are stored as strings. Only "true" (any case) is true, so any other text
                // reads false, not default.
                dataStore.data.first()[stringPreferencesKey(key)]?.toBoolean() ?: default
            } catch (e: Exception) {
                default
            }
        }
    }

    fun getInt(key: String, default: Int): Int {
        return runBlocking {
            try {
                // Non-numeric text such as "1.5" throws and falls back to default.
                dataStore.data.first()[stringPreferencesKey(key)]?.toInt() ?: default
            } catch (e: Exception) {
                default
            }
        }
    }

    /**
     * Stored unvalidated, so typed getters parse on every read.
     */
    fun putRawValue(key: String, rawValue: String) = runBlocking {
        dataStore.edit { pref ->
            pref[stringPreferencesKey(key)] = rawValue
        }
    }

    companion object {

        private const val REMOTE_CONFIG_PREFS = "remoteConfig"
    }
}
