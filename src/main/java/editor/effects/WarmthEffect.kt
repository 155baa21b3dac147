/*
 * Warmth adjustment on the shared base program. This init stores the value in uWarmth once, and
 * every later frame binds that stored value.
 */
package editor.effects

import android.content.Context

/**
 * An effect that adjusts the warmth (colour temperature) of the image.
 *
 * @param warmth The warmth of the image; positive is warmer, negative cooler.
 */
class WarmthEffect(
    context: Context,
    useHdr: Boolean,
    warmth: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_warmth_es2.glsl",
) {
    init {
        shaderProgram().setFloatUniform("uWarmth", warmth)
    }
}
