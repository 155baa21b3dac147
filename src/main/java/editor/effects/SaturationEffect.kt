package editor.effects

import android.content.Context

/**
 * An effect that adjusts the saturation of the image.
 *
 * @param saturation The saturation of the image.
 */
class SaturationEffect(
    context: Context,
    useHdr: Boolean,

    saturation: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_saturation_es2.glsl",
) {
    init {
        // Offset by 1; e.g. 0 uploads 1 and -1 uploads 0.
        shaderProgram().setFloatUniform(
            "uSaturation",
            saturation + 1,
        )
    }
}
