/*
 * Applies vibrance as a saturation uniform plus a tone-curve texture for one shader. The
 * constructor derives an amount from vibrance and sets uSaturation from it. It then builds a curve
 * from the same amount, interpolates a 256-entry table, uploads the table as a byte texture and
 * binds it to uColorMap. The texture id is kept so that release can delete it.
 */
package editor.effects

import android.content.Context
import android.opengl.GLES20
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlUtil
import java.nio.ByteBuffer

/**
 * Curves and saturation implementation of vibrance.
 *
 * @param vibrance The vibrance of the image.
 */
class VibranceEffect(
    context: Context,
    useHdr: Boolean,

    vibrance: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_vibrance_es2.glsl",
) {
    // The curve texture that applyCurves uploads, deleted on release.
    private var curveTexId = 0

    init {
        // Positive vibrance is quartered and negative vibrance is halved, so 2 gives 0.5 and -2
        // gives -1. All three amounts follow the same rule.
        val shadowAmount = if (vibrance > 0) {
            vibrance / 4f
        } else {
            vibrance / 2f
        }
        val highlightAmount = if (vibrance > 0) {
            vibrance / 4f
        } else {
            vibrance / 2f
        }
        val saturationAmount = if (vibrance > 0) {
            vibrance / 4f
        } else {
            vibrance / 2f
        }

        setSaturation(saturationAmount)
        applyCurves(shadowAmount, highlightAmount)
    }

    /**
     * Build a 256-entry RGB LUT from given control points.
     */
    fun buildCurveTable(points: List<Pair<Float, Float>>): FloatArray {
        val table = FloatArray(256 * 3)
        for (i in 0 until 256) {
            // Uses linear interpolation on the first segment that contains x, and any x outside
            // every segment keeps y = x. With points (0,0.1),(0.9,1),(1,1), entry 51 (x=0.2) gives
            // 0.2/0.9*0.9+0.1 = 0.3.
            val x = i / 255f
            var y = x
            for (j in 0 until points.size - 1) {
                val (x0, y0) = points[j]
                val (x1, y1) = points[j + 1]
                if (x in x0..x1) {
                    y = (x - x0) / (x1 - x0) * (y1 - y0) + y0
                    break
                }
            }
            // Clamping keeps the later byte conversion within 0 to 255, and all three channels
            // share the value.
            table[i * 3] = y.coerceIn(0f, 1f)
            table[i * 3 + 1] = table[i * 3]
            table[i * 3 + 2] = table[i * 3]
        }
        return table
    }

    /**
     * The float-to-byte step truncates. A value of 1.0 becomes 255, which is stored as the signed
     * byte -1 but read as 255 under GL_UNSIGNED_BYTE.
     */
    fun uploadCurveTexture(table: FloatArray): Int {
        val texId = GlUtil.generateTexture()
        GlUtil.bindTexture(
            GLES20.GL_TEXTURE_2D,
            texId,
            GLES20.GL_LINEAR,
        )
        // A 256x1 RGB texture of bytes (GLES takes no unsized float RGB texture), so table must
        // hold 768 values.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            GLES20.GL_RGB,
            256,
            1,
            0,
            GLES20.GL_RGB,
            GLES20.GL_UNSIGNED_BYTE,
            ByteBuffer.wrap(ByteArray(table.size) { (table[it] * 255).toInt().toByte() }),
        )
        return texId
    }

    fun applyCurves(shadowAmount: Float, highlightAmount: Float) {
        // A vibrance of 4 gives an amount of 1, a multiplier of 0.1 and an addition of 1.1,
        // producing the points (0,0.1),(0.9,1),(1,1).
        val shadowMultiplier = shadowAmount * 0.1f
        val highlightAddition = highlightAmount * 0.1f + 1f
        val curve = mutableListOf<Pair<Float, Float>>().apply {
            if (shadowMultiplier >= 0f) {
                add(0f to shadowMultiplier)
            } else {
                add(0f to 0f)
                add(-shadowMultiplier to 0f)
            }
            if (highlightAddition < 1.0) {
                add(1f to highlightAddition)
            } else {
                add((1f - highlightAddition % 1f) to 1f)
                add(1f to 1f)
            }
        }
        val lut = uploadCurveTexture(
            buildCurveTable(curve),
        )
        shaderProgram().setSamplerTexIdUniform("uColorMap", lut, 1)
        curveTexId = lut
    }

    override fun release() {
        super.release()
        // Any GL error from the delete is rethrown as VideoFrameProcessingException, after the
        // base program has already been released.
        try {
            GlUtil.deleteTexture(curveTexId)
        } catch (e: GlUtil.GlException) {
            throw VideoFrameProcessingException(e)
        }
    }

    /**
     * An amount of 0 sends 1 to uSaturation.
     */
    fun setSaturation(amount: Float) {
        shaderProgram().setFloatUniform(
            "uSaturation",
            amount + 1,
        )
    }
}
