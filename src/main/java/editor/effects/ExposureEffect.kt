package editor.effects

import android.content.Context

/**
 * An effect that adjusts the exposure of the image.
 *
 * @param exposure The exposure of the image.
 */
class ExposureEffect(
    context: Context,
    useHdr: Boolean,

    exposure: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_exposure_es2.glsl",
) {
    init {
        // e.g. exposure 6 gives uContrast 1/0.9 ≈ 1.11, uGamma 1.4 and uBrightness 1.2.
        shaderProgram().setFloatUniform(
            "uContrast",
            1f / (1f - exposure / 60f),
        )
        shaderProgram().setFloatUniform(
            "uGamma",
            1f + (exposure / 15f),
        )
        shaderProgram().setFloatUniform(
            "uBrightness",
            exposure / 5f,
        )
    }
}
