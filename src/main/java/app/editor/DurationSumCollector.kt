/*
 * Reduces each list of durations to their total and emits that single value; the Long sum wraps on
 * overflow.
 */
package app.editor

import kotlinx.coroutines.flow.FlowCollector

internal class DurationSumCollector(
    private val collector: FlowCollector<Long>,
) : FlowCollector<List<Long>> {
    override suspend fun emit(value: List<Long>) {
        // Emits the sum, e.g. [2, 3] gives 5; an empty list gives 0.
        collector.emit(value.sum())
    }
}
