package app.fendavio

import android.content.Context
import android.opengl.GLES20
import androidx.media3.effect.a_2
import gl.GlUtils
import gl.GlUtils.GlOperationException
import gl.ShaderProgram
import gl.Size2
import processing.OverlayException

class SaturationFadeEffect(
    context: Context,
    useHdr: Boolean,
    saturation: Float,
) : a_2(
    useHdr,
    1,
) {
    private val saturationProgram: ShaderProgram
    private val fadeProgram: ShaderProgram

    /**
     * Shader creation failures surface as OverlayException; uniforms and attributes are set after
     * the try.
     */
    init {
        val saturationValue: Float
        val fadeValue: Float
        try {
            saturationProgram = ShaderProgram(
                context,
                "vertex_shader_copy_es2.glsl",
                "fragment_shader_adjust_saturation_es2.glsl",
            )
            fadeProgram = ShaderProgram(
                context,
                "vertex_shader_copy_es2.glsl",
                "fragment_shader_adjust_fade_es2.glsl",
            )
            // e.g. saturation 2 gives 1.5 and no fade; -2 gives 0.5 and a fade of 1.
            saturationValue = saturation / 4f + 1f
            fadeValue = if (saturation < 0) {
                -saturation / 2f
            } else {
                0f
            }
        } catch (e: Exception) {
            throw OverlayException(e)
        }
        saturationProgram.setFloatUniform(
            "uSaturation",
            saturationValue,
        )
        fadeProgram.setFloatUniform("uFade", fadeValue)
        // Both programs get the same frame position bounds.
        saturationProgram.setBufferAttribute(
            "aFramePosition",
            GlUtils.normalizedCoordinateBounds(),
            4,
        )
        fadeProgram.setBufferAttribute(
            "aFramePosition",
            GlUtils.normalizedCoordinateBounds(),
            4,
        )
    }

    override fun g(inputWidth: Int, inputHeight: Int): Size2 = Size2(inputWidth, inputHeight)

    @Throws(OverlayException::class)
    override fun k(inputTexId: Int, presentationTimeUs: Long) {
        try {
            saturationProgram.use()
            saturationProgram.setSamplerTexIdUniform(
                "uTexSampler",
                inputTexId,
                0,
            )
            saturationProgram.bindAttributesAndUniforms()
            GLES20.glDrawArrays(
                GLES20.GL_TRIANGLE_STRIP,
                0,
                4,
            )
            fadeProgram.use()
            fadeProgram.setSamplerTexIdUniform(
                "uTexSampler",
                inputTexId,
                0,
            )
            fadeProgram.bindAttributesAndUniforms()
            GLES20.glDrawArrays(
                GLES20.GL_TRIANGLE_STRIP,
                0,
                4,
            )
        } catch (e: GlOperationException) {
            // GL failures carry the frame time in the OverlayException.
            throw OverlayException(e, presentationTimeUs)
        }
    }
}
