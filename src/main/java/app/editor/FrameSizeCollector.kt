/*
 * Maps each clip list to a frame size taken from its first clip, using the editor's application
 * context, and emits that size downstream.
 */
package app.editor

import app.motion.FrameSize
import app.motion.toFrameSize
import kotlinx.coroutines.flow.FlowCollector
import app.segment.Clip

internal class FrameSizeCollector(
    private val collector: FlowCollector<FrameSize>,
    private val editor: EditorViewModel,
) : FlowCollector<List<Clip>> {
    override suspend fun emit(value: List<Clip>) {
        // Only the first clip counts; an empty list yields FrameSize.Empty, so every list still
        // emits once.
        val state = value.firstOrNull()?.let { clip ->
            clip.toFrameSize(EditorViewModel.getAppContextOf(editor))
        } ?: FrameSize.Empty
        // Emitted for every list, so equal sizes repeat; nothing here filters out duplicates.
        collector.emit(state)
    }
}
