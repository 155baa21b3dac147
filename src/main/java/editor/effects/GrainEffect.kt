package editor.effects

import android.content.Context

/**
 * An effect that adjusts the grain of the image.
 *
 * @param grain The grain of the image.
 */
class GrainEffect(
    context: Context,
    useHdr: Boolean,

    grain: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_grain_es2.glsl",
) {
    init {
        shaderProgram().setFloatUniform("uGrain", grain)
    }

    /**
     * Set before drawing so each frame gets its own grain time; e.g. 1,500,000 µs gives 1.5.
     */
    override fun drawFrame(inputTexId: Int, presentationTimeUs: Long) {
        // Frame time in seconds animates the grain pattern
        shaderProgram().setFloatUniform(
            "uFrameTime",
            presentationTimeUs / 1_000_000f,
        )
        super.drawFrame(inputTexId, presentationTimeUs)
    }
}
