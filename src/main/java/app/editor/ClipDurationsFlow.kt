/*
 * A cold flow that maps each clip list from upstream to its durations, using
 * ClipDurationsCollector to do the mapping.
 */
package app.editor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.segment.Clip

/**
 * Each collection starts its own collection of upstream.
 */
internal class ClipDurationsFlow(
    private val upstream: Flow<List<Clip>>,
) : Flow<List<Long>> {
    override suspend fun collect(collector: FlowCollector<List<Long>>) {
        upstream.collect(ClipDurationsCollector(collector))
    }
}
