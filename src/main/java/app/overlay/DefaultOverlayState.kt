package app.overlay

import app.motion.r_2
import app.motion.s_2
import android.content.Context
import android.graphics.Bitmap
import app.timing.Interval
import app.timing.TextOverlay
import mp.h_2
import n3.i2_2
import n3.o0_2
import u2.c2_2
import u2.o3_2

/**
 * State for one text overlay. Its bitmap is rendered from the text, and size is the displayed
 * size.
 */
internal class DefaultOverlayState(
    private val context: Context,
    overlay: TextOverlay,
) : OverlayState {
    private val textOverlayState = o3_2.i(overlay, null, 2, null)
    /**
     * A 1x1 placeholder keeps bitmap defined until init renders the text.
     */
    private val bitmapState = o3_2.i(o0_2.c(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)), null, 2, null)

    private val positionState = o3_2.i(a5.n_2.b(a5.n_2.b.a()), null, 2, null)
    private val sizeState = o3_2.i(r_2.b(r_2.b.a()), null, 2, null)
    private val scaleState = c2_2.a(0f)

    override var lastSize: Long = r_2.b.a()
        private set

    override val size: Long
        get() = (sizeState.value as r_2).k()

    override val bitmap: i2_2
        get() = bitmapState.value as i2_2

    /**
     * Each side is clamped to between 1/20 and 5 times the bitmap side, using integer division. A
     * width of 400 allows 20..2000.
     */
    override fun setSize(size: Long) {
        sizeState.value =
            r_2.b(
                s_2.a(
                    h_2.l(r_2.h(size), bitmap.width / 20, bitmap.width * 5),
                    h_2.l(r_2.g(size), bitmap.height / 20, bitmap.height * 5),
                ),
            )
    }

    var textOverlay: TextOverlay
        get() = textOverlayState.value as TextOverlay
        set(value) {
            textOverlayState.value = value
        }

    override var overlay: Interval
        get() = textOverlay
        set(value) {
            // Only TextOverlay is accepted; any other Interval throws ClassCastException.
            textOverlay = value as TextOverlay
            refreshBitmap()
        }

    override fun rescale(newSize: Long) {
        val oldSize = lastSize
        lastSize = newSize
        // The first call only records the size. After that, xRatio scales both axes so the aspect
        // ratio holds. yRatio is used only when the width is unchanged. Going from 1000 to 500
        // halves both position and size.
        if (!r_2.f(oldSize, r_2.b.a())) {
            var xRatio = r_2.h(newSize).toFloat() / r_2.h(oldSize)
            val yRatio = r_2.g(newSize).toFloat() / r_2.g(oldSize)
            if (xRatio == 1f) xRatio = yRatio
            position =
                a5.o_2.a(
                    ip.c_2.d(a5.n_2.j(position) * xRatio),
                    ip.c_2.d(a5.n_2.k(position) * xRatio),
                )
            setSize(
                s_2.a(
                    ip.c_2.d(r_2.h(size) * xRatio),
                    ip.c_2.d(r_2.g(size) * xRatio),
                ),
            )
        }
    }

    override var scale: Float
        get() = scaleState.c()
        set(value) {
            scaleState.o(value)
        }

    override var position: Long
        get() = (positionState.value as a5.n_2).p()
        set(value) {
            positionState.value = a5.n_2.b(value)
        }

    fun refreshBitmap() {
        // Ratios are taken before the bitmap is replaced, so the displayed scale survives a
        // re-render. Size 300 on a 200 bitmap, re-rendered at 240, gives 360.
        val currentScaleX = r_2.h(size).toFloat() / bitmap.width
        val currentScaleY = r_2.g(size).toFloat() / bitmap.height

        bitmapState.value = o0_2.c(textOverlay.renderToBitmap(context))

        sizeState.value =
            r_2.b(
                s_2.a(
                    (bitmap.width * currentScaleX).toInt(),
                    (bitmap.height * currentScaleY).toInt(),
                ),
            )
    }

    init {
        bitmapState.value = o0_2.c(textOverlay.renderToBitmap(context))
        sizeState.value = r_2.b(s_2.a(bitmap.width, bitmap.height))

        // Both values are zero, so the overlay starts centred, because computeHandles adds
        // position to centred corners.
        val x = r_2.h(size) / 2 - r_2.h(size) / 2
        val y = r_2.g(size) / 2 - r_2.g(size) / 2
        position = a5.o_2.a(x, y)
    }
}
