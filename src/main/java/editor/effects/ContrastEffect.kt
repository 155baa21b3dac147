package editor.effects

import android.content.Context

/**
 * An effect that adjusts the contrast of the image.
 *
 * @param contrast The contrast of the image.
 */
class ContrastEffect(
    context: Context,
    useHdr: Boolean,

    contrast: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_contrast_es2.glsl",
) {
    init {
        // e.g. contrast 3 gives uContrast 1/(1 - 0.5) = 2 and uGamma 2.
        shaderProgram().setFloatUniform(
            "uContrast",
            1f / (1f - contrast / 6f),
        )
        shaderProgram().setFloatUniform(
            "uGamma",
            1f + (contrast / 3f),
        )
    }
}
