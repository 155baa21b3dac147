/*
 * Adapts a preferences flow into a flow of unlock maps: collecting it collects the source through
 * an UnlockStatusCollector, one map per snapshot.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences
import app.filter.FilterPreset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UnlockStatusFlow(
    private val flow: Flow<Preferences>
) : Flow<Map<FilterPreset, Boolean>> {

    override suspend fun collect(collector: FlowCollector<Map<FilterPreset, Boolean>>) {
        flow.collect(UnlockStatusCollector(collector))
    }
}
