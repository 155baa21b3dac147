/*
 * Keeps the on-screen state of one timed overlay as Compose state: the bitmap shown, its position,
 * rotation and size, so composables that read them redraw when they change. The constructor picks
 * the bitmap (a random placeholder, an image loaded from a URI, or a drawable) and only then sizes
 * it. setSize clamps each size to between a twentieth and five times the bitmap's pixel
 * dimensions, so the bitmap must be in place before any size is set. rescale is meant to be called
 * whenever the intrinsic layout size changes, and its first call only records that size.
 */
package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import bitmaps.drawableToBitmap
import bitmaps.loadBitmapFromUri
import app.resources.DrawableIds
import app.timing.AudioOverlay
import app.timing.ImageOverlay
import app.timing.Interval
import app.timing.StickerOverlay
import kotlin.math.roundToInt

class OverlayPainterState(
    context: Context,
    overlay: Interval,
    initialSize: IntSize = IntSize.Zero,
    usePlaceholder: Boolean = false
) : OverlayState {
    private var overlayState by mutableStateOf(value = overlay)

    override var overlay: Interval
        get() = overlayState
        set(value) {
            overlayState = value
        }

    /**
     * Starts as a 1x1 ARGB bitmap so the field always holds an image; init replaces it, and it
     * stays if no branch there matches.
     */
    override var bitmap by mutableStateOf(
        value = Bitmap.createBitmap(
            /* width = */ 1,
            /* height = */ 1,
            /* config = */ Bitmap.Config.ARGB_8888
        ).asImageBitmap()
    )

    private var offsetState by mutableStateOf(
        value = IntOffset.Zero
    )

    override var position: IntOffset
        get() = offsetState
        set(value) {
            offsetState = value
        }

    override var rotation by mutableFloatStateOf(value = 0.0f)

    private var sizeState by mutableStateOf(value = IntSize.Zero)

    override val size: IntSize get() = sizeState

    /**
     * Bounds use integer division against the current bitmap: for a 400x300 bitmap, width is held
     * in 20..2000 and height in 15..1500. A bitmap dimension under 20 pixels gives a lower bound
     * of 0.
     */
    override fun setSize(value: IntSize) {
        sizeState = IntSize(
            width = value.width.coerceIn(
                minimumValue = bitmap.width / 20,
                maximumValue = bitmap.width * 5
            ),
            height = value.height.coerceIn(
                minimumValue = bitmap.height / 20,
                maximumValue = bitmap.height * 5
            )
        )
    }

    /**
     * Intrinsic size recorded by the last rescale call; it stays Zero until the first call.
     */
    override var lastSize: IntSize = IntSize.Zero
        private set

    // Rescales offset and size by the change of the intrinsic size
    override fun rescale(newSize: IntSize) {
        val oldIntrinsicSize = lastSize
        lastSize = newSize

        // With no previous size there is nothing to scale against, so the first call only stores
        // newSize.
        if (oldIntrinsicSize != IntSize.Zero) {
            val ratioX = newSize.width.toFloat() / oldIntrinsicSize.width
            val ratioY = newSize.height.toFloat() / oldIntrinsicSize.height

            // Both axes use one factor to keep the aspect ratio: ratioX, or ratioY when ratioX is
            // exactly 1. Going from 1000x500 to 500x500 gives 0.5, so offset (200,100) becomes
            // (100,50); going from 1000x500 to 1000x250 gives 0.25.
            position = (
                IntOffset(
                    x = (offsetState.x * (if (ratioX == 1f) ratioY else ratioX)).roundToInt(),
                    y = (offsetState.y * (if (ratioX == 1f) ratioY else ratioX)).roundToInt()
                )
            )

            // The scaled size goes through setSize, so it is still clamped to the bitmap bounds.
            setSize(
                value = IntSize(
                    width = (sizeState.width * (if (ratioX == 1f) ratioY else ratioX)).roundToInt(),
                    height = (sizeState.height * (if (ratioX == 1f) ratioY else ratioX)).roundToInt()
                )
            )
        }
    }


    /**
     * Runs after all the property initializers above, so the default bitmap and the state holders
     * already exist.
     */
    init {
        if (usePlaceholder) {
            // One of six drawables is chosen at random for each instance.
            val placeholderDrawable = listOf(
                DrawableIds.placeholder1,
                DrawableIds.placeholder2,
                DrawableIds.placeholder3,
                DrawableIds.placeholder4,
                DrawableIds.placeholder5,
                DrawableIds.placeholder6
            ).random()

            bitmap = BitmapFactory.decodeResource(
                context.resources,
                placeholderDrawable
            ).asImageBitmap()
        } else
            when (overlay) {
                is ImageOverlay -> {
                    bitmap = loadBitmapFromUri(
                        contentResolver = context.contentResolver,
                        uri = overlay.uri
                    ).asImageBitmap()
                }

                is StickerOverlay -> {
                    bitmap = context.resources.drawableToBitmap(
                        drawableResId = overlay.drawableId
                    ).asImageBitmap()
                }

                is AudioOverlay -> {
                    bitmap = context.resources.drawableToBitmap(
                        drawableResId = DrawableIds.audioOverlayImage
                    ).asImageBitmap()
                }
            }

        sizeState
            .let {
                // A nonzero initialSize width takes priority; otherwise the bitmap's own width is
                // used.
                if (initialSize.width != 0) initialSize.width
                else bitmap.width
            }
            .let {
                // Height keeps the bitmap's aspect ratio: a 400x300 bitmap with width 200 gives
                // 300*200/400 = 150, and clamping is applied afterwards.
                setSize(
                    value = IntSize(
                        width = it,
                        height = bitmap.height * it / bitmap.width
                    )
                )

                position = (
                    IntOffset(
                        x = bitmap.width / 2 - bitmap.width / 2,
                        y = bitmap.height / 2 - bitmap.height / 2
                    )
                )
            }
    }
}
