package editor.effects

import android.content.Context

/**
 * Adjusts RGB curves in a single pass using a color LUT.
 */
class RgbCurvesEffect(
    context: Context,
    useHdr: Boolean,
    redCurvePoints: List<Pair<Float, Float>>,
    greenCurvePoints: List<Pair<Float, Float>>,
    blueCurvePoints: List<Pair<Float, Float>>,
) : FragmentShaderProgram(
    context,
    useHdr,
    "fragment_shader_lut_es2.glsl",
) {
    init {
        // Generate 1D LUTs for each channel
        val redLut = LutGenerator.buildCurveLut(redCurvePoints)
        // Each LUT must hold at least 256 entries for the loop below.
        val greenLut = LutGenerator.buildCurveLut(greenCurvePoints)
        val blueLut = LutGenerator.buildCurveLut(blueCurvePoints)

        // Create 256x1 RGB color map
        val rgbData = ByteArray(256 * 3)
        // Interleaves the three channel LUTs as R, G, B bytes; entry i lands at offsets 3i to
        // 3i+2, e.g. i = 10 at 30, 31, 32.
        for (i in 0 until 256) {
            rgbData[i * 3] = redLut[i]
            rgbData[i * 3 + 1] = greenLut[i]
            rgbData[i * 3 + 2] = blueLut[i]
        }

        val colorMapTexId = LutGenerator.createLutTexture(rgbData)
        shaderProgram().setSamplerTexIdUniform("uColorMap", colorMapTexId, 1)
    }
}
