package editor.effects

import android.content.Context

/**
 * An effect that adjusts the tint of the image.
 *
 * @param tint The tint of the image.
 */
class TintEffect(
    context: Context,
    useHdr: Boolean,

    tint: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_tint_es2.glsl",
) {
    init {
        // Sign is flipped and scaled; e.g. tint 5 uploads -1.
        shaderProgram().setFloatUniform(
            "uTint",
            -tint / 5f,
        )
    }
}
