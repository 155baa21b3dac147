/*
 * Adjusts saturation and, for negative input, adds a fade, using two GL passes joined by an
 * intermediate texture. The constructor builds both programs on the same copy vertex shader and
 * sets their uniforms once. configure allocates an intermediate texture and framebuffer at the
 * input size and reallocates them only when that size changes. drawFrame renders the saturation
 * pass into that texture, then the fade pass into the framebuffer that was bound on entry.
 * configure must run before drawFrame, and release frees both programs and the intermediate pair.
 */
package editor.effects

import android.content.Context
import android.opengl.GLES20
import androidx.media3.common.C
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.GlUtil.GlException
import androidx.media3.common.util.Size
import androidx.media3.effect.BaseGlShaderProgram

class SaturationFadeEffect(
    context: Context,
    useHdr: Boolean,
    saturation: Float,
) : BaseGlShaderProgram(
    useHdr,
    1,
) {
    private val saturationProgram: GlProgram
    private val fadeProgram: GlProgram
    /**
     * Kept as a property so configure can create the intermediate texture in the same HDR mode as
     * the base class.
     */
    private val useHdr = useHdr

    // The saturation pass draws into this texture; the fade pass reads it and draws the output.
    private var intermediateTexId = C.INDEX_UNSET
    private var intermediateFboId = C.INDEX_UNSET
    /**
     * Starting at 0x0 makes the first configure with a real size allocate; the stored size is also
     * the viewport for both passes.
     */
    private var frameSize = Size(0, 0)

    /**
     * Shader creation failures surface as VideoFrameProcessingException; uniforms and attributes
     * are set after the try.
     */
    init {
        val saturationValue: Float
        val fadeValue: Float
        try {
            saturationProgram = GlProgram(
                context,
                "vertex_shader_copy_es2.glsl",
                "fragment_shader_adjust_saturation_es2.glsl",
            )
            fadeProgram = GlProgram(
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
            throw VideoFrameProcessingException(e)
        }
        saturationProgram.setFloatUniform(
            "uSaturation",
            saturationValue,
        )
        fadeProgram.setFloatUniform("uFade", fadeValue)
        // Both programs get the same frame position bounds.
        saturationProgram.setBufferAttribute(
            "aFramePosition",
            GlUtil.getNormalizedCoordinateBounds(),
            4,
        )
        fadeProgram.setBufferAttribute(
            "aFramePosition",
            GlUtil.getNormalizedCoordinateBounds(),
            4,
        )
    }

    override fun configure(inputWidth: Int, inputHeight: Int): Size {
        // An unchanged size keeps the existing texture and framebuffer, so repeated configure
        // calls allocate nothing new.
        if (frameSize.width != inputWidth || frameSize.height != inputHeight) {
            try {
                // Frees the previous pair first; on the first call both ids are INDEX_UNSET, so
                // nothing is deleted.
                deleteIntermediate()
                intermediateTexId = GlUtil.createTexture(inputWidth, inputHeight, useHdr)
                intermediateFboId = GlUtil.createFboForTexture(intermediateTexId)
            } catch (e: GlException) {
                throw VideoFrameProcessingException(e)
            }
            frameSize = Size(inputWidth, inputHeight)
        }
        return frameSize
    }

    @Throws(VideoFrameProcessingException::class)
    override fun drawFrame(inputTexId: Int, presentationTimeUs: Long) {
        try {
            // The output framebuffer focused by the caller, to return to for the second pass.
            val outputFbo = IntArray(1)
            // This must be read before the intermediate framebuffer is focused, because focusing
            // replaces the current binding.
            GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, outputFbo, 0)
            GlUtil.focusFramebufferUsingCurrentContext(intermediateFboId, frameSize.width, frameSize.height)
            // Only the intermediate buffer is cleared; the caller's output buffer is drawn over
            // without a clear.
            GlUtil.clearFocusedBuffers()
            saturationProgram.use()
            // Both passes sample on texture unit 0, each binding its own source texture there.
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
            // The output uses the same viewport, since configure reports the input size as the
            // output size.
            GlUtil.focusFramebufferUsingCurrentContext(outputFbo[0], frameSize.width, frameSize.height)
            fadeProgram.use()
            // The fade pass reads what the saturation pass just wrote.
            fadeProgram.setSamplerTexIdUniform(
                "uTexSampler",
                intermediateTexId,
                0,
            )
            fadeProgram.bindAttributesAndUniforms()
            GLES20.glDrawArrays(
                GLES20.GL_TRIANGLE_STRIP,
                0,
                4,
            )
        } catch (e: GlException) {
            // GL failures carry the frame time in the VideoFrameProcessingException.
            throw VideoFrameProcessingException(e, presentationTimeUs)
        }
    }

    override fun release() {
        // The base class is released first, then this class's own programs and intermediate
        // objects.
        super.release()
        try {
            saturationProgram.delete()
            fadeProgram.delete()
            deleteIntermediate()
        } catch (e: GlException) {
            throw VideoFrameProcessingException(e)
        }
    }

    private fun deleteIntermediate() {
        if (intermediateFboId != C.INDEX_UNSET) GlUtil.deleteFbo(intermediateFboId)
        if (intermediateTexId != C.INDEX_UNSET) GlUtil.deleteTexture(intermediateTexId)
        // Resetting the ids keeps a later call from deleting the same objects twice.
        intermediateFboId = C.INDEX_UNSET
        intermediateTexId = C.INDEX_UNSET
    }
}
