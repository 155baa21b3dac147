/*
 * Builds a three-channel color-map texture from a color tint state and hands it to a LUT fragment
 * shader. Each channel gets a two- to four-point curve: the shadow tint sets its low end and the
 * highlight tint sets its high end. The curves become 256-entry tables, which are interleaved into
 * one RGB buffer and bound to uColorMap.
 */
package editor.effects

import android.content.Context
import app.colortint.ColorTintState

/**
 * Color grading effect that tints shadows and highlights through a single RGB LUT.
 */
class ColorGradingEffect(
    context: Context,
    useHdr: Boolean,
    colorTintState: ColorTintState,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_lut_es2.glsl",
) {
    init {
        val highlightRed: Float
        val highlightGreen: Float
        val highlightBlue: Float
        // Zero intensity leaves the identity top point of 1. Otherwise the end is 1 plus the
        // channel times intensity times 0.002, so intensity 100 and a channel value of 1 give 1.2.
        if (colorTintState.highlightIntensity == 0f) {
            highlightRed = 1f
            highlightGreen = 1f
            highlightBlue = 1f
        } else {
            val highlightColor = colorTintState.highlightColor
            val highlightScale = colorTintState.highlightIntensity * 0.002f
            highlightRed = highlightColor.red * highlightScale + 1f
            highlightGreen = highlightColor.green * highlightScale + 1f
            highlightBlue = highlightScale * highlightColor.blue + 1f
        }
        val shadowRed: Float
        val shadowGreen: Float
        val shadowBlue: Float
        // Zero shadow intensity keeps black at black.
        if (colorTintState.shadowIntensity == 0f) {
            shadowRed = 0f
            shadowGreen = 0f
            shadowBlue = 0f
        } else {
            val shadowColor = colorTintState.shadowColor
            val shadowScale = colorTintState.shadowIntensity * 0.002f
            shadowRed = shadowColor.red * shadowScale + 0f
            shadowGreen = shadowColor.green * shadowScale + 0f
            shadowBlue = shadowScale * shadowColor.blue + 0f
        }

        // Shadow and highlight end points for each channel
        val curves = listOf(
            shadowRed to highlightRed,
            shadowGreen to highlightGreen,
            shadowBlue to highlightBlue,
        )

        val rgbData = ByteArray(256 * 3)
        for (ch in 0..2) {
            val (shadow, highlight) = curves[ch]
            val curve = mutableListOf<Pair<Float, Float>>().apply {
                // A negative shadow end clips instead of lifting: -0.1 yields points (0,0) and
                // (0.1,0).
                if (shadow >= 0f) {
                    add(0f to shadow)
                } else {
                    add(0f to 0f)
                    add(-shadow to 0f)
                }
                if (highlight <= 1.0) {
                    add(1f to highlight)
                } else {
                    // For 1.2, this gives 1 - 0.2 = 0.8, so inputs from 0.8 upward already reach
                    // full output.
                    add((1f - highlight % 1f) to 1f)
                    add(1f to 1f)
                }
            }
            val lut = LutGenerator.buildCurveLut(curve)
            for (i in 0 until 256) {
                // Each entry is interleaved as R,G,B, so entry i of channel ch lands at i*3+ch.
                rgbData[i * 3 + ch] = lut[i]
            }
        }

        val colorMapTexId = LutGenerator.createLutTexture(rgbData)
        shaderProgram().setSamplerTexIdUniform("uColorMap", colorMapTexId, 1)
    }
}
