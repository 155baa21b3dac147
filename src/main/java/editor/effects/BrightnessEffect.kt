package editor.effects

import android.content.Context

/**
 * An effect that adjusts the brightness of the image.
 *
 * @param brightness The brightness of the image.
 */
class BrightnessEffect(
    context: Context,
    useHdr: Boolean,

    brightness: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_brightness_es2.glsl",
) {
    init {
        // The value is quartered before upload; e.g. brightness 2 becomes 0.5 in uBrightness.
        shaderProgram().setFloatUniform("uBrightness", brightness / 4)
    }
}
