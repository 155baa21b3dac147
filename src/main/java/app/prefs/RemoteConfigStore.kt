/*
 * Stores raw strings in the remoteConfig DataStore and parses them back as booleans or ints on
 * each read. Every call blocks the calling thread until DataStore answers, and reads fall back to
 * the caller's default.
 */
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

/**
 * As with MonetizationStore, the delegate is at file level so the file has one active DataStore.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(
    RemoteConfigStore.REMOTE_CONFIG_PREFS,
    corruptionHandler = null
)

class RemoteConfigStore(app: App) {

    private val dataStore: DataStore<Preferences> = app.datastore

    fun getBoolean(key: String, default: Boolean): Boolean {
        return runBlocking {
            try {
                // toBoolean gives true only for "true" in any letter case, so a stored "yes" or
                // "1" reads as false, not as default.
                dataStore.data.first()[stringPreferencesKey(key)]?.toBoolean() ?: default
            } catch (e: Exception) {
                default
            }
        }
    }

    fun getInt(key: String, default: Int): Int {
        return runBlocking {
            try {
                // A non-numeric value such as "abc" throws NumberFormatException, which the catch
                // turns into default.
                dataStore.data.first()[stringPreferencesKey(key)]?.toInt() ?: default
            } catch (e: Exception) {
                default
            }
        }
    }

    // Values are saved unparsed, so a bad value only shows up when it is read.
    fun putRawValue(key: String, rawValue: String) = runBlocking {
        dataStore.edit { pref ->
            pref[stringPreferencesKey(key)] = rawValue
        }
    }

    companion object {

        const val REMOTE_CONFIG_PREFS = "remoteConfig"
    }
}
