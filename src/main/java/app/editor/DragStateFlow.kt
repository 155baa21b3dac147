package app.editor

import app.motion.DragState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.segment.Clip

/**
 * Each collection starts its own collection of upstream, mapping every clip list.
 */
internal class DragStateFlow(
    private val upstream: Flow<List<Clip>>,
    private val editor: EditorViewModel,
) : Flow<DragState> {
    override suspend fun collect(collector: FlowCollector<DragState>) {
        upstream.collect(DragStateCollector(collector, editor))
    }
}
