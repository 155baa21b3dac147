/*
 * Overlay gesture geometry: turning points about a pivot, hit-testing handles, measuring the
 * rotation between two touch positions, and rounding offsets to integer types.
 */
package geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** This point turned by [degrees] (clockwise on screen) about [pivot]. */
fun Offset.rotate(degrees: Float, pivot: Offset): Offset {
    // With y pointing down, positive degrees turn clockwise: (1, 0) turned 90 about the origin
    // gives (0, 1).
    val radians = Math.toRadians(degrees.toDouble())
    val dx = x - pivot.x
    val dy = y - pivot.y
    return Offset(
        (pivot.x + dx * cos(radians) - dy * sin(radians)).toFloat(),
        (pivot.y + dx * sin(radians) + dy * cos(radians)).toFloat(),
    )
}

/** Whether [point] lies within [radius] of this handle. */
fun Offset.isHandle(point: Offset, radius: Float): Boolean = (this - point).getDistance() <= radius

/** The angle in degrees swept about [center] from [previous] to [current], counter-clockwise positive. */
fun rotationAngle(center: Offset, previous: Offset, current: Offset): Float {
    val before = atan2((previous.y - center.y).toDouble(), (previous.x - center.x).toDouble())
    val after = atan2((current.y - center.y).toDouble(), (current.x - center.x).toDouble())
    var delta = Math.toDegrees(before - after)
    // Wraps the difference into -180..180. A previous angle of 170 and a current one of -170 give
    // 340, reported as -20.
    if (delta > 180) delta -= 360 else if (delta < -180) delta += 360
    return delta.toFloat()
}

/**
 * roundToInt rounds halves upward, so 2.5 gives 3 and -2.5 gives -2. NaN throws.
 */
fun Offset.toIntOffset(): IntOffset = IntOffset(x.roundToInt(), y.roundToInt())

/**
 * x becomes the width and y the height.
 */
fun Offset.toIntSize(): IntSize = IntSize(x.roundToInt(), y.roundToInt())
