/*
 * Pairs an overlay's time Interval with its OverlayPositionInfo.
 */
package app.video

import app.timing.Interval
import app.timing.OverlayPositionInfo

data class OverlayData(
    val overlay: Interval,
    val positionInfo: OverlayPositionInfo
)
