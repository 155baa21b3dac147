/*
 * Groups the editor screen's user actions into one value of callbacks, so UI code only invokes a
 * property while the owner of the editing state decides what each action does. The actions cover
 * undo and redo, export, playback and seeking, trimming and splitting clips, and adding or
 * removing media and overlays. Speed, sound, adjust and filter each come as a pair, one for the
 * current segment and one for all segments.
 */
package app.editor

import app.colortint.AdjustState
import app.filter.FilterState
import editor.state.EditMode
import app.overlay.OverlayState
import app.segment.Clip
import app.timing.Interval

/**
 * Every parameter defaults to a lambda that ignores its arguments and returns Unit. A caller can
 * therefore name only the actions it handles, and the rest do nothing when invoked. The generated
 * copy replaces single handlers in the same way.
 */
data class EditUiInteraction(
    val onBackClick: () -> Unit = {},
    val onUndoClick: () -> Unit = {},
    val onRedoClick: () -> Unit = {},
    val onExportClick: () -> Unit = {},
    val onEditModeChange: (editMode: EditMode) -> Unit = {},
    val sendErrorMessage: (String) -> Unit = {},
    val onPlayClick: () -> Unit = {},
    val onPauseClick: () -> Unit = {},
    val onNextClick: () -> Unit = {},
    val onPreviousClick: () -> Unit = {},
    val onSeek: (linearRatio: Boolean, position: Long) -> Unit = { _, _ -> },
    val onSeekToPercent: (linearRatio: Boolean, percent: Float) -> Unit = { _, _ -> },
    val onVideoSegmentSelected: (index: Int) -> Unit = {},
    val onTrimVideoSegment: (startMs: Long, endMs: Long) -> Unit = { _, _ -> },
    val onSplitClick: () -> Unit = {},
    val onRotateClick: () -> Unit = {},
    val onFlipHorizontal: () -> Unit = {},
    val onUpdateCurrentSegmentSpeed: (speed: Float) -> Unit = {},
    val onUpdateAllSegmentsSpeed: (speed: Float) -> Unit = {},
    val onUpdateCurrentSegmentSound: (volume: Float) -> Unit = {},
    val onUpdateAllSegmentsSound: (volume: Float) -> Unit = {},
    val onCopyCurrentSegment: () -> Unit = {},
    val onDeleteCurrentSegment: () -> Unit = {},
    val onUpdateCurrentSegmentAdjust: (adjust: AdjustState) -> Unit = {},
    val onUpdateAllSegmentsAdjust: (adjust: AdjustState) -> Unit = {},
    val onUpdateCurrentSegmentFilter: (filter: FilterState) -> Unit = {},
    val onUpdateAllSegmentsFilter: (filter: FilterState) -> Unit = {},
    val onAddMediaSegments: (mediaSegments: List<Clip>) -> Unit = {},
    val onAddOverlay: (overlays: List<Interval>) -> Unit = {},
    val onDeleteOverlay: () -> Unit = {},
    val onDeleteAudioOverlay: () -> Unit = {},
    val onActiveOverlayChange: (overlay: OverlayState?) -> Unit = {},
    val onCreateTextOverlay: () -> Unit = {},
)
