/*
 * Declares the state the media bar reads and writes: frame rows per clip, the playhead, and the
 * scroll target MediaBar follows.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.ui.unit.dp
import app.frame.model.FrameSegment
import app.segment.Clip

/** Height of the media bar's frames. */
val FrameItemHeight = 58.dp

/**
 * The media bar's state: the clips' frames, the playhead position and where the bar is scrolled
 * (the clip under the playhead and the pixel offset inside it).
 */
interface MediaBarController {
    var position: Long
    /**
     * MediaBar reads this together with scrollOffset in snapshotFlow to pick the clip it scrolls
     * to.
     */
    var currentIndex: Int
    var scrollOffset: Float
    val segments: List<List<FrameSegment>>
    fun setCurrentTimeMs(timeMs: Long)
    fun addSegments(mediaSegments: List<Clip>)

    /** The playhead time after moving the bar by [px] pixels. */
    fun pxToTime(px: Float): Long
}
