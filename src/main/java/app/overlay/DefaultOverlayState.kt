/*
 * Holds the on-screen state of one text overlay as Compose snapshot state: the rendered bitmap,
 * the displayed size, the position offset and the rotation. The bitmap is rendered from the
 * TextOverlay in init, and again each time the overlay is replaced, keeping the displayed scale
 * relative to the bitmap. setSize clamps sizes against the bitmap. rescale carries position and
 * size over when the container size changes, remembering the previous container in lastSize.
 */
package app.overlay

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.timing.Interval
import app.timing.TextOverlay
import kotlin.math.roundToInt

class DefaultOverlayState(
    private val context: Context,
    overlay: TextOverlay,
) : OverlayState {
    private val textOverlayState = mutableStateOf(overlay)
    /**
     * 1×1 placeholder so the state has a value; init replaces it with the rendered text before any
     * size is read.
     */
    private val bitmapState = mutableStateOf(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).asImageBitmap())

    private val positionState = mutableStateOf(IntOffset.Zero)
    private val sizeState = mutableStateOf(IntSize.Zero)
    private val rotationState = mutableFloatStateOf(0f)

    /**
     * Container size from the previous rescale; while it is still Zero, rescale only records the
     * new size.
     */
    override var lastSize: IntSize = IntSize.Zero
        private set

    override val size: IntSize
        get() = sizeState.value

    override val bitmap: ImageBitmap
        get() = bitmapState.value

    override fun setSize(size: IntSize) {
        // Each side is clamped to between a twentieth and five times the bitmap's side, so a
        // 200-pixel-wide bitmap allows widths 10 to 1000.
        sizeState.value =
            IntSize(
                size.width.coerceIn(bitmap.width / 20, bitmap.width * 5),
                size.height.coerceIn(bitmap.height / 20, bitmap.height * 5),
            )
    }

    var textOverlay: TextOverlay
        get() = textOverlayState.value
        set(value) {
            textOverlayState.value = value
        }

    override var overlay: Interval
        get() = textOverlay
        set(value) {
            // Only a TextOverlay is accepted; any other Interval fails the cast.
            textOverlay = value as TextOverlay
            refreshBitmap()
        }

    override fun rescale(newSize: IntSize) {
        val oldSize = lastSize
        lastSize = newSize
        if (oldSize != IntSize.Zero) {
            var xRatio = newSize.width.toFloat() / oldSize.width
            val yRatio = newSize.height.toFloat() / oldSize.height
            if (xRatio == 1f) xRatio = yRatio
            position =
                IntOffset(
                    (position.x * xRatio).roundToInt(),
                    (position.y * xRatio).roundToInt(),
                )
            setSize(
                IntSize(
                    (size.width * xRatio).roundToInt(),
                    (size.height * xRatio).roundToInt(),
                ),
            )
        }
    }

    override var rotation: Float
        get() = rotationState.floatValue
        set(value) {
            rotationState.floatValue = value
        }

    override var position: IntOffset
        get() = positionState.value
        set(value) {
            positionState.value = value
        }

    fun refreshBitmap() {
        // Displayed scale over the old bitmap, reapplied to the new one: size 300×100 on a 150×50
        // bitmap gives 2, so a new 200×50 bitmap gets 400×100. The size is written to sizeState
        // directly, so setSize's clamp does not apply.
        val currentScaleX = size.width.toFloat() / bitmap.width
        val currentScaleY = size.height.toFloat() / bitmap.height

        bitmapState.value = textOverlay.renderToBitmap(context).asImageBitmap()

        sizeState.value =
            IntSize(
                (bitmap.width * currentScaleX).toInt(),
                (bitmap.height * currentScaleY).toInt(),
            )
    }

    init {
        bitmapState.value = textOverlay.renderToBitmap(context).asImageBitmap()
        sizeState.value = IntSize(bitmap.width, bitmap.height)

        val x = size.width / 2 - size.width / 2
        val y = size.height / 2 - size.height / 2
        position = IntOffset(x, y)
    }
}
