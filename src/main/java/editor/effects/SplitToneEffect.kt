/*
 * Builds a single tone curve from shadow and highlight amounts and uploads it as the same table
 * for all three channels of a LUT shader.
 */
package editor.effects

import android.content.Context

/**
 * Split tone effect implemented using a color LUT.
 */
class SplitToneEffect(
    context: Context,
    useHdr: Boolean,
    shadowAmount: Float,
    highlightAmount: Float,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_lut_es2.glsl",
) {
    init {
        // Both amounts are scaled by 0.1. A shadow amount of 2 lifts black to 0.2, and a highlight
        // amount of 3 gives 1.3, which produces the points (0.7,1) and (1,1).
        val shadowMultiplier = shadowAmount * 0.1f
        val highlightAddition = highlightAmount * 0.1f + 1f
        val curve = mutableListOf<Pair<Float, Float>>().apply {
            if (shadowMultiplier >= 0f) {
                add(0f to shadowMultiplier)
            } else {
                add(0f to 0f)
                add(-shadowMultiplier to 0f)
            }
            // A highlight amount of 0 gives exactly 1, which takes the second branch and adds
            // (1,1) twice.
            if (highlightAddition < 1.0) {
                add(1f to highlightAddition)
            } else {
                add((1f - highlightAddition % 1f) to 1f)
                add(1f to 1f)
            }
        }
        val lut = LutGenerator.buildCurveLut(curve)
        // Create 256x1 RGB color map
        val rgbData = ByteArray(256 * 3)
        for (i in 0 until 256) {
            rgbData[i * 3 + 0] = lut[i]
            rgbData[i * 3 + 1] = lut[i]
            rgbData[i * 3 + 2] = lut[i]
        }
        val colorMapTexId = LutGenerator.createLutTexture(rgbData)
        shaderProgram().setSamplerTexIdUniform("uColorMap", colorMapTexId, 1)
    }
}
