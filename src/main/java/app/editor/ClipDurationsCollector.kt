/*
 * Turns each clip list into the list of its clip durations and passes it to the wrapped collector.
 */
package app.editor

import kotlinx.coroutines.flow.FlowCollector
import app.segment.Clip

internal class ClipDurationsCollector(
    private val collector: FlowCollector<List<Long>>,
) : FlowCollector<List<Clip>> {
    override suspend fun emit(value: List<Clip>) {
        // One length per clip, in order; an empty list emits an empty list.
        collector.emit(value.map { clip -> clip.durationMs })
    }
}
