package editor.effects

import android.content.Context
import androidx.media3.common.util.Size

/**
 * An effect that adjusts the sharpness of the image.
 *
 * @param sharpness The sharpness of the image.
 */
class SharpnessEffect(
    context: Context,
    useHdr: Boolean,

    sharpness: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_sharpness_es2.glsl",
) {
    init {
        shaderProgram().setFloatUniform(
            "uSharpness",
            sharpness + 1,
        )
    }

    /**
     * uResolution is refreshed each time the input size is set, before the base class handles it;
     * e.g. 1920x1080 uploads (1920, 1080).
     */
    override fun configure(inputWidth: Int, inputHeight: Int): Size {
        shaderProgram().setFloatsUniform(
            "uResolution",
            floatArrayOf(
                inputWidth.toFloat(),
                inputHeight.toFloat(),
            ),
        )
        return super.configure(inputWidth, inputHeight)
    }
}
