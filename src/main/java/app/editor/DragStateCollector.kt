package app.editor

import app.motion.DragState
import app.motion.toDragState
import kotlinx.coroutines.flow.FlowCollector
import app.segment.Clip

internal class DragStateCollector(
    private val collector: FlowCollector<DragState>,
    private val editor: EditorViewModel,
) : FlowCollector<List<Clip>> {
    override suspend fun emit(value: List<Clip>) {
        // Only the first clip counts; an empty list yields DragState.Empty, so every list still
        // emits once.
        val state = value.firstOrNull()?.let { clip ->
            clip.toDragState(EditorViewModel.getAppContextOf(editor))
        } ?: DragState.Empty
        collector.emit(state)
    }
}
