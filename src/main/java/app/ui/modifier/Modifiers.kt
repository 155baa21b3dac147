/*
 * Extension functions on Compose Modifier for clipping, filling, clicking and shadows, plus many
 * alias names that forward to a handful of core helpers. The aliases add no behaviour, so a change
 * to a core helper such as clipPill or appClickable reaches every alias that calls it.
 * appClickable keeps per-call-site state through composed and remember, and dropShadow works only
 * in the draw phase, leaving layout and size unchanged. ModifierHelper and ModifierClickable
 * expose some helpers as static methods for Java.
 */
package app.ui.modifier

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.util.BorderStrokeFactory

// The shared Modifier helpers; the other names below stand for one of these behaviours.

/** Clips to a circle. */
fun Modifier.clipCircle(): Modifier = clip(CircleShape)

/** Clips to rounded corners of the given radius. */
fun Modifier.clipRounded(radius: Dp): Modifier = clip(RoundedCornerShape(radius))

/** Without a radius the corners are fully round: a pill. */
fun Modifier.clipRounded(): Modifier = clipPill()

/** Clips to a capsule: corners of half the shorter side. */
fun Modifier.clipPill(): Modifier = clip(RoundedCornerShape(50))

/** Fills with a packed ARGB colour such as 0xFFEFEFEF. */
fun Modifier.backgroundColor(argb: Long): Modifier = background(Color(argb))

/** Like backgroundColor, but 0 leaves the modifier unchanged. */
fun Modifier.backgroundHex(argb: Long): Modifier = if (argb == 0L) this else backgroundColor(argb)

/** A click with no ripple. */
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier =
    clickable(interactionSource = null, indication = null, enabled = enabled, onClick = onClick)

/** A click that ignores a second tap within 500 ms, so one tap cannot act twice. */
fun Modifier.appClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // composed gives each call site its own remembered array, so two buttons using appClickable
    // debounce independently. Writing the array element does not trigger recomposition, unlike
    // writing a state value.
    val lastClick = remember { longArrayOf(0L) }
    clickable(enabled = enabled) {
        // elapsedRealtime counts from boot and is unaffected by wall-clock changes, so the gap
        // cannot turn negative when the device time is changed.
        val now = SystemClock.elapsedRealtime()
        // Only accepted taps update the stamp. With taps at 1000, 1300 and 1600 ms, the first
        // runs, the second is dropped since 300 is under 500, and the third runs since 1600 minus
        // 1000 is 600.
        if (now - lastClick[0] >= 500L) {
            lastClick[0] = now
            onClick()
        }
    }
}

/** Draws a blurred shadow of the shape behind the content, moved down by offsetY. */
fun Modifier.dropShadow(
    blur: Dp = 4.dp,
    offsetY: Dp = 0.dp,
    color: Color = Color.Black.copy(alpha = 0.25f),
    shape: Shape = RectangleShape,
): Modifier = drawBehind {
    // The outline is rebuilt on every draw from the current size and layout direction, so the
    // shadow follows size changes.
    val outline = shape.createOutline(size, layoutDirection, this)
    val paint = Paint()
    // The paint itself is transparent, so the shape's body is invisible and only its shadow layer
    // shows. For example, a 4 dp blur at density 2.5 gives a 10 px blur radius; the x offset is
    // always 0.
    paint.asFrameworkPaint().apply {
        this.color = android.graphics.Color.TRANSPARENT
        setShadowLayer(blur.toPx(), 0f, offsetY.toPx(), color.toArgb())
    }
    drawIntoCanvas { it.drawOutline(outline, paint) }
}

/** Keeps full-screen content clear of the status and navigation bars. */
fun Modifier.screenModifier(): Modifier = systemBarsPadding()

// Other names for the same behaviours, as the screens call them.
fun Modifier.circleClip(): Modifier = clipCircle()
fun Modifier.clipCircular(): Modifier = clipCircle()
fun Modifier.clipRoundedCorner(radius: Dp): Modifier = clipRounded(radius)
fun Modifier.cornerClip(radius: Dp): Modifier = clipRounded(radius)
fun Modifier.roundedCorners(radius: Dp): Modifier = clipRounded(radius)
fun Modifier.roundedCorner(radius: Dp): Modifier = clipRounded(radius)
fun Modifier.roundCorner(radius: Dp): Modifier = clipRounded(radius)
fun Modifier.clipCorners(radius: Dp): Modifier = clipRounded(radius)
fun Modifier.roundedClip(): Modifier = clipPill()
/**
 * Uses BorderStrokeFactory's shared 12 dp shape, the same radius that itemContainer passes to
 * clipRounded.
 */
fun Modifier.clipToRoundedShape(): Modifier = clip(BorderStrokeFactory.roundedShape())
fun Modifier.itemContainer(): Modifier = clipRounded(12.dp)
fun Modifier.pickerItemStyle(): Modifier = clipPill()
/**
 * Clipping before the fill gives the white background rounded top corners and square bottom
 * corners.
 */
fun Modifier.sheetContent(): Modifier = clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)).background(Color.White)
fun Modifier.clipCapsule(): Modifier = clipPill()
fun Modifier.rounded(): Modifier = clipPill()
fun Modifier.barStyle(): Modifier = clipPill()
fun Modifier.labelShape(): Modifier = clipPill()
/**
 * Takes no argument, so calls such as clip(CircleShape) still resolve to Compose's clip, and only
 * a bare clip() reaches this pill clip.
 */
fun Modifier.clip(): Modifier = clipPill()
fun Modifier.fillColor(argb: Long): Modifier = backgroundColor(argb)
fun Modifier.fillColor(color: Color): Modifier = background(color)
fun Modifier.colorBackground(argb: Long): Modifier = backgroundColor(argb)
fun Modifier.backgroundArgb(argb: Long): Modifier = backgroundColor(argb)
fun Modifier.clickableNoRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier = noRippleClickable(enabled, onClick)
fun Modifier.clickableWithoutRipple(enabled: Boolean = true, onClick: () -> Unit): Modifier = noRippleClickable(enabled, onClick)
/**
 * These six names all debounce through appClickable, and each call still gets its own last-tap
 * record.
 */
fun Modifier.clickableItem(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(enabled, onClick)
fun Modifier.clickableAction(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(enabled, onClick)
fun Modifier.clickableArea(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(enabled, onClick)
fun Modifier.clickableIcon(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(enabled, onClick)
fun Modifier.singleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(enabled, onClick)
fun Modifier.debounceClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = appClickable(enabled, onClick)
fun Modifier.coloredShadow(blur: Dp, offsetY: Dp, color: Color, shape: Shape): Modifier = dropShadow(blur, offsetY, color, shape)
fun Modifier.softShadow(blur: Dp, offsetY: Dp, color: Color, shape: Shape): Modifier = dropShadow(blur, offsetY, color, shape)

/** The same helpers for Java callers and for callers that pass the modifier as an argument. */
object ModifierHelper {
    // JvmName fixes the Java-visible name as clipRounded, and JvmStatic lets Java call it on the
    // object without going through INSTANCE.
    @JvmStatic @JvmName("clipRounded")
    fun clipRounded(modifier: Modifier, radius: Dp): Modifier = modifier.clipRounded(radius)

    @JvmStatic
    fun decorate(modifier: Modifier): Modifier = modifier.clipPill()
}

/**
 * A static entry point for Java to the debounced click, which is always enabled.
 */
object ModifierClickable {
    @JvmStatic
    fun customClickable(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.appClickable(onClick = onClick)
}
