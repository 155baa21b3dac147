/*
 * Sends nine hue-band adjustments, from red to pink, from a color HSL state to an HSL fragment
 * shader as vector uniforms. Every band is scaled once, at construction.
 */
package editor.effects

import android.content.Context
import app.colortint.ColorHslState

/**
 * An effect that adjusts the hsl of the image.
 *
 * @param hslState The hsl of the image.
 */
class HslEffect(
    context: Context,
    useHdr: Boolean,

    hslState: ColorHslState,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_adjust_hsl_es2.glsl",
) {
    init {
        // One array serves all nine bands. Spreading it passes its three values to scaleBy as
        // arguments, with the middle value twice the others, and setFloatsUniform sends each
        // result to its band's uniform.
        val coefficient = floatArrayOf(0.001f, 0.002f, 0.001f)
        shaderProgram().setFloatsUniform(
            "uRed",
            hslState.hslRed.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uOrange",
            hslState.hslOrange.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uLightGreen",
            hslState.hslLightGreen.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uGreen",
            hslState.hslGreen.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uLightBlue",
            hslState.hslLightBlue.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uBlue",
            hslState.hslBlue.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uNavyBlue",
            hslState.hslNavyBlue.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uPurple",
            hslState.hslPurple.scaleBy(*coefficient),
        )
        shaderProgram().setFloatsUniform(
            "uPink",
            hslState.hslPink.scaleBy(*coefficient),
        )
    }
}
