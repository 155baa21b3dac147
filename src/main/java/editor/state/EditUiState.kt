/*
 * Holds one immutable snapshot of the editor screen: playback position and duration, segment
 * index, mode, undo and redo availability, and the saving flag.
 */
package editor.state

data class EditUiState(
    val playing: Boolean = false,
    val currentPositionMs: Long = 0L,
    val totalDurationMs: Long = 0L,
    val currentSegmentIndex: Int = 0,
    val editMode: EditMode = EditMode.DEFAULT,
    val canUndo: Boolean = false,
    val canRedo: Boolean = false,
    val savingProject: Boolean = false
)
