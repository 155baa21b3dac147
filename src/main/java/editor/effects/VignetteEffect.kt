package editor.effects

import android.content.Context

/**
 * An effect that applies a vignette to the image.
 *
 * @param radius The radius of the vignette.
 */
class VignetteEffect(
    context: Context,
    useHdr: Boolean,

    radius: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_vignette_es2.glsl",
) {
    init {
        shaderProgram().setFloatUniform("uRadius", radius)
    }
}
