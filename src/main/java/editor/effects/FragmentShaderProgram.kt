/*
 * Base GL program for single-pass media3 effects. Construction builds a GlProgram from the shared
 * copy vertex shader and the given fragment shader asset, then binds the full-screen quad once.
 * drawFrame samples each input texture through that program at the input's own size, and release
 * frees the program after the base class. Subclass init blocks run after all of this, so their
 * uniforms land on a built program.
 */
package editor.effects

import android.content.Context
import android.opengl.GLES20
import androidx.media3.effect.BaseGlShaderProgram
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.common.util.GlProgram
import androidx.media3.common.util.GlUtil
import androidx.media3.common.util.Size
import java.io.IOException

/**
 * The shared base of the adjust effects: draws each input frame, unchanged in size, through one
 * fragment shader loaded from assets with the shared copy vertex shader. Subclasses set their
 * uniforms on shaderProgram().
 */
open class FragmentShaderProgram(
    context: Context,
    useHdr: Boolean,
    fragmentShaderPath: String,
) : BaseGlShaderProgram(useHdr, 1) {

    /**
     * Asset loading errors and GL compile errors are both rethrown as
     * VideoFrameProcessingException, so a bad shader fails at construction rather than on the
     * first frame.
     */
    private val glProgram: GlProgram = try {
        GlProgram(context, VERTEX_SHADER_PATH, fragmentShaderPath)
    } catch (e: IOException) {
        throw VideoFrameProcessingException(e)
    } catch (e: GlUtil.GlException) {
        throw VideoFrameProcessingException(e)
    }

    init {
        // The property initializer above runs before this block, so the program exists when the
        // quad positions are attached.
        glProgram.setBufferAttribute(
            "aFramePosition",
            GlUtil.getNormalizedCoordinateBounds(),
            GlUtil.HOMOGENEOUS_COORDINATE_VECTOR_SIZE,
        )
    }

    fun shaderProgram(): GlProgram = glProgram

    /**
     * Output size equals input size: a 1920x1080 frame stays 1920x1080.
     */
    override fun configure(inputWidth: Int, inputHeight: Int): Size = Size(inputWidth, inputHeight)

    override fun drawFrame(inputTexId: Int, presentationTimeUs: Long) {
        try {
            glProgram.use()
            glProgram.setSamplerTexIdUniform("uTexSampler", inputTexId, 0)
            glProgram.bindAttributesAndUniforms()
            // Four vertices as a triangle strip make the two triangles of the full quad.
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        } catch (e: GlUtil.GlException) {
            throw VideoFrameProcessingException(e, presentationTimeUs)
        }
    }

    override fun release() {
        super.release()
        try {
            glProgram.delete()
        } catch (e: GlUtil.GlException) {
            throw VideoFrameProcessingException(e)
        }
    }

    companion object {
        const val VERTEX_SHADER_PATH = "vertex_shader_copy_es2.glsl"
    }
}
