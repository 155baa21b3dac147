/*
 * Maps each preferences snapshot to every FilterPreset's unlock flag and forwards the map to the
 * wrapped collector.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.filter.FilterPreset
import kotlinx.coroutines.flow.FlowCollector

class UnlockStatusCollector(
    private val collector: FlowCollector<Map<FilterPreset, Boolean>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val values = FilterPreset.entries.map {
            // Key must match the one MonetizationStore writes; an absent key means locked.
            it to (value[booleanPreferencesKey(it.name + "_filer_unlocked")] ?: false)
        }.toMap()
        collector.emit(values)
    }
}
