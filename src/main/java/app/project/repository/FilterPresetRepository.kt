/*
 * Reads presets through the store's observeData and saves a preset by unlocking it in that same
 * store.
 */
package app.project.repository

import app.filter.FilterPreset
import app.prefs.MonetizationStore

class FilterPresetRepository(
    private val datastore: MonetizationStore,
) {
    fun getFilterPresets() = datastore.observeData()

    fun savePreset(filterPreset: FilterPreset) {
        datastore.unlockFilterPreset(filterPreset)
    }
}
