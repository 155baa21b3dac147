/*
 * Lays a dust texture over each frame through a Media3 shader program that wraps an inner overlay
 * program. configure loads and recolors the dust bitmap, scales it against the input size and
 * rebuilds the inner program for that size. drawFrame and release forward to that inner program.
 */
package editor.effects

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.media3.common.util.Size
import androidx.media3.effect.BaseGlShaderProgram
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.OverlayEffect
import androidx.media3.effect.StaticOverlaySettings
import model.DustBackground
import kotlin.math.abs
import kotlin.math.max

class DustOverlayEffect(
    private val context: Context,
    private val useHdr: Boolean,
    private val dustBackground: DustBackground,
    private val dustStrength: Float,
) : BaseGlShaderProgram(useHdr, 1) {

    /**
     * Created anew by every configure call, and uninitialized until the first one.
     */
    private lateinit var overlayShaderProgram: BaseGlShaderProgram

    override fun configure(inputWidth: Int, inputHeight: Int): Size {
        // Recolor the dust texture white for positive strength, black otherwise
        val dustLayer = BitmapFactory
                .decodeResource(context.resources, dustBackground.drawableResId)
                .copy(Bitmap.Config.ARGB_8888, true)
                .also { bitmap ->
                    val paint = Paint()
                    // SRC_IN keeps each pixel's alpha but takes the filter color, so only the dust
                    // shape survives. The copy to a mutable ARGB_8888 bitmap is what lets a Canvas
                    // draw onto it.
                    paint.colorFilter = PorterDuffColorFilter(
                        if (dustStrength > 0) Color.WHITE else Color.BLACK,
                        PorterDuff.Mode.SRC_IN,
                    )
                    Canvas(bitmap)
                        .drawBitmap(bitmap, 0f, 0f, paint)
                }
            val dustSize = Size(dustLayer.width, dustLayer.height)
            val originSize = Size(inputWidth, inputHeight)
            // coverScale receives the dust size first, so each ratio is input over dust. A
            // 1000x1000 texture over 1920x1080 input gives 1.92 and 1.08, and the larger ratio,
            // 1.92, is used.
            val scale = coverScale(dustSize, originSize)
            // The sign of dustStrength only picks the color above. Its magnitude sets the overlay
            // alpha, so a strength of 0 leaves the overlay invisible.
            val settings = StaticOverlaySettings.Builder()
                .setAlphaScale(abs(dustStrength))
                .setScale(scale, scale)
                .build()
            val overlay = BitmapOverlay.createStaticBitmapOverlay(dustLayer, settings)
            val overlayEffect = OverlayEffect(listOf(overlay))
            // A new input size replaces the inner program, so the one before is released first.
            if (::overlayShaderProgram.isInitialized) overlayShaderProgram.release()
            overlayShaderProgram = overlayEffect.toGlShaderProgram(context, useHdr)
            overlayShaderProgram.configure(inputWidth, inputHeight)
        return Size(inputWidth, inputHeight)
    }

    override fun drawFrame(inputTexId: Int, presentationTimeUs: Long) {
        // overlayShaderProgram is lateinit, so configure must run before this is called.
        overlayShaderProgram.drawFrame(inputTexId, presentationTimeUs)
    }

    /**
     * The inner program is released as well, but only if configure ever created it.
     */
    override fun release() {
        super.release()
        if (::overlayShaderProgram.isInitialized) overlayShaderProgram.release()
    }

    fun widthScale(inputSize: Size, overlaySize: Size): Float {
        return overlaySize.width.toFloat() / inputSize.width
    }

    fun coverScale(inputSize: Size, overlaySize: Size): Float = max(
        heightScale(inputSize, overlaySize),
        widthScale(inputSize, overlaySize),
    )

    fun heightScale(inputSize: Size, overlaySize: Size): Float {
        return overlaySize.height.toFloat() / inputSize.height
    }
}
