/*
 * Defines the placement contract for one overlay: the bitmap and interval it shows, plus a mutable
 * size, centre offset and rotation. Size changes go through setSize, and canvas changes go through
 * rescale, which treats lastSize as the previous canvas.
 */
package app.overlay

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.timing.Interval

/**
 * One overlay as shown on the video: its data, the bitmap drawn, and where it sits. position is
 * the offset of its centre from the canvas centre, rotation is in degrees, and lastSize is the
 * canvas size it was placed on.
 */
interface OverlayState {
    var overlay: Interval
    val bitmap: ImageBitmap
    /**
     * Read-only here; change it through setSize.
     */
    val size: IntSize

    /** Sets the displayed size, kept between 1/20 and 5 times the bitmap's. */
    fun setSize(size: IntSize)
    var position: IntOffset
    var rotation: Float
    val lastSize: IntSize

    /** Scales position and size with a new canvas size; the first call only records it. */
    fun rescale(newSize: IntSize)
}

typealias OverlayUiState = OverlayState

typealias TextOverlayState = DefaultOverlayState
