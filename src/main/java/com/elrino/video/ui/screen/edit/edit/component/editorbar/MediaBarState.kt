/*
 * Keeps a media bar's timeline in step with playback. addSegments turns clips into frame segments,
 * per-clip pixel widths, a total width and a total duration. setCurrentTimeMs then maps a time to
 * a segment index and an offset in pixels, and pxToTime turns a pixel delta into a clamped time
 * relative to position. Until addSegments runs, both mappings return defaults.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.frame.model.FrameSegment
import app.segment.Clip
import app.ui.foundation.dpToPx
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class MediaBarState(val density: Density) : MediaBarController {
    override var position by mutableLongStateOf(0L)
    /**
     * Plain fields, unlike the Compose state beside them, so writing them alone triggers no
     * recomposition.
     */
    var mediaSegments = listOf<Clip>()
    var segmentsList by mutableStateOf(listOf<List<FrameSegment>>())
    var totalDuration by mutableLongStateOf(0L)
    var widths = listOf<Float>()
    var totalWidth by mutableFloatStateOf(0f)
    override var currentIndex by mutableIntStateOf(0)
    override var scrollOffset by mutableFloatStateOf(0f)

    override fun setCurrentTimeMs(timeMs: Long) {
        position = timeMs

        findSegmentAt(timeMs).also {
            currentIndex = it.first
            scrollOffset = it.second
        }
    }

    override val segments: List<List<FrameSegment>> get() = segmentsList
    override fun addSegments(mediaSegments: List<Clip>) {
        this.mediaSegments = mediaSegments
        segmentsList = mediaSegments.map { FrameSegment.create(it, 1) }
        // Each clip's width is the sum of its frame segments' durations, read as dp and converted
        // to px.
        widths = segmentsList.map { dpToPx(it.sumOf { it.duration }.toFloat(), density) }

        totalWidth = widths.sum()
        totalDuration = mediaSegments.sumOf { it.durationMs }
    }

    override fun pxToTime(px: Float): Long {
        // The coerceAtLeast(1f) avoids dividing by zero before any segments are added. For totalWidth
        // 1000 and totalDuration 20000, an input of 50 adds 1000 ms. The result is clamped to
        // 0..totalDuration.
        val timeMs = px / totalWidth.coerceAtLeast(1f) * totalDuration
        return (position + timeMs.roundToLong()).coerceAtLeast(0L).coerceAtMost(totalDuration)
    }

    // Maps a time to the index of the segment containing it and the pixel offset inside that segment.
    fun findSegmentAt(timeMs: Long): Pair<Int, Float> {
        // Guards the division below before any clips are added.
        if (totalDuration == 0L) return Pair(0, 0f)

        val proportion = timeMs.toFloat() / totalDuration
        val totalWidth = widths.sum()

        var segmentIndex = 0
        // With widths [100, 200], 10000 of 20000 ms gives target 150, which yields index 1 and
        // offset 50.
        val targetWidth = (totalWidth * proportion).roundToInt()
        var currentWidth = 0f
        run {
            widths.forEachIndexed { index, width ->
                if (currentWidth + width > targetWidth) return@run
                currentWidth += width
                segmentIndex = index + 1
            }
        }

        var remainingWidth = targetWidth - currentWidth

        return Pair(segmentIndex, remainingWidth)
    }
}
