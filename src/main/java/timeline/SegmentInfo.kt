package timeline

import app.colortint.AdjustState
import app.filter.FilterState

/**
 * The per-clip edits: trim, flips, rotation, speed, volume, adjustments and filter.
 */
data class SegmentInfo(
    val timing: SegmentTiming? = null,
    val flipHorizontal: Boolean = false,
    val flipVertical: Boolean = false,
    val rotationDegrees: Float = 0f,
    val speed: Float = 1f,
    val soundVolume: Float = 100f,
    val adjustState: AdjustState = AdjustState(),
    val filter: FilterState = FilterState()
)
