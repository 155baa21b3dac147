package app.fendavio

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.media3.effect.a_2
import model.DustBackground
import gl.Size2
import kotlin.math.abs
import kotlin.math.max
import overlay.BitmapOverlayFactory
import overlay.Overlay
import overlay.OverlayOptions

class DustOverlayEffect(
    private val context: Context,
    private val useHdr: Boolean,
    private val dustBackground: DustBackground,
    private val dustStrength: Float,
) : a_2(useHdr, 1) {

    private lateinit var overlayShaderProgram: a_2

    /**
     * Builds the overlay program once the input size is known; the output keeps the input size.
     */
    override fun g(inputWidth: Int, inputHeight: Int): Size2 {
        // Recolor the dust texture white for positive strength, black otherwise
        val dustLayer = BitmapFactory
                .decodeResource(context.resources, dustBackground.drawableResId)
                .copy(Bitmap.Config.ARGB_8888, true)
                .also { bitmap ->
                    val builder = Paint()
                    // SRC_IN keeps each pixel's alpha and replaces its color, so only the dust
                    // shape remains, in flat white or black.
                    builder.colorFilter = PorterDuffColorFilter(
                        if (dustStrength > 0) Color.WHITE else Color.BLACK,
                        PorterDuff.Mode.SRC_IN,
                    )
                    // Drawing the bitmap onto its own canvas applies the filter in place; this
                    // needs the mutable copy made above.
                    Canvas(bitmap)
                        .drawBitmap(bitmap, 0f, 0f, builder)
                }
            val dustSize = Size2(dustLayer.width, dustLayer.height)
            val originSize = Size2(inputWidth, inputHeight)
            // Takes the larger ratio so the dust covers the whole frame; e.g. 1000x500 dust on
            // 1920x1080 gives max(2.16, 1.92) = 2.16.
            val scale = coverScale(dustSize, originSize)
            // Opacity comes from the size of the strength; its sign only picked the color.
            val settings = OverlayOptions.Builder()
                .setAlphaScale(abs(dustStrength))
                .setScale(scale, scale)
                .build()
            val overlay = Overlay.createStaticBitmapOverlay(dustLayer, settings)
            val bitmapOverlayFactory = BitmapOverlayFactory(listOf(overlay))
            overlayShaderProgram = bitmapOverlayFactory.createShaderProgram(context, useHdr)
            // The inner program is configured with the same input size.
            overlayShaderProgram.g(inputWidth, inputHeight)
        return Size2(inputWidth, inputHeight)
    }

    override fun k(inputTexId: Int, presentationTimeUs: Long) {
        // overlayShaderProgram is lateinit, so g must run before this is called.
        overlayShaderProgram.k(inputTexId, presentationTimeUs)
    }

    fun widthScale(inputSize: Size2, overlaySize: Size2): Float {
        return overlaySize.width.toFloat() / inputSize.width
    }

    fun coverScale(inputSize: Size2, overlaySize: Size2): Float = max(
        heightScale(inputSize, overlaySize),
        widthScale(inputSize, overlaySize),
    )

    fun heightScale(inputSize: Size2, overlaySize: Size2): Float {
        return overlaySize.height.toFloat() / inputSize.height
    }
}
