package editor.effects

import android.content.Context

/**
 * An effect that adjusts the fade of the image.
 *
 * @param fade The fade of the image.
 */
class FadeEffect(
    context: Context,
    useHdr: Boolean,

    fade: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_fade_es2.glsl",
) {
    init {
        // Halved before upload; e.g. fade 1 becomes uFade 0.5.
        shaderProgram().setFloatUniform("uFade", fade / 2f)
    }
}
