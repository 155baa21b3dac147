package app.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.filter.FilterPreset
import com.elrino.video.platform.app.App
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * At file level, so there is one delegate and one DataStore for the file however many stores are
 * made; two active DataStores on one file fail.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore(MonetizationStore.MONETIZATION_PREFS, corruptionHandler = null)

class MonetizationStore(app: App) {

    private val dataStore: DataStore<Preferences> = app.datastore

    fun observeData(): Flow<Map<FilterPreset, Boolean>> {
        return UnlockStatusFlow(dataStore.data)
    }

    /**
     * Blocks the calling thread until the write is persisted.
     */
    fun unlockFilterPreset(filterPreset: FilterPreset) = runBlocking {
        dataStore.edit {
            // The key suffix must match UnlockStatusCollector exactly, or unlocks never show.
            it[booleanPreferencesKey(filterPreset.name + "_filer_unlocked")] = true
        }
    }

    companion object {

        const val MONETIZATION_PREFS = "monetization"
    }
}
