/*
 * Stores hue, saturation and lightness values for nine color ranges, all zero by default.
 * HslValues can multiply its three values by per-component factors, returning a new array and
 * leaving the state itself unchanged.
 */
package app.colortint

data class ColorHslState(
    val hslRed: HslValues = HslValues(),
    val hslOrange: HslValues = HslValues(),
    val hslLightGreen: HslValues = HslValues(),
    val hslGreen: HslValues = HslValues(),
    val hslLightBlue: HslValues = HslValues(),
    val hslBlue: HslValues = HslValues(),
    val hslNavyBlue: HslValues = HslValues(),
    val hslPurple: HslValues = HslValues(),
    val hslPink: HslValues = HslValues()
) {
    /**
     * scaleBy reads only the first three factors, so scaleBy(2f, 0.5f, 1f) on (10, 4, 3) gives
     * [20, 2, 3], and passing fewer than three throws ArrayIndexOutOfBoundsException.
     */
    data class HslValues(
        val hue: Float = 0f,
        val saturation: Float = 0f,
        val lightness: Float = 0f
    ) {
        /** 标量缩放 */
        fun scale(h: Float, s: Float, l: Float): FloatArray =
            floatArrayOf(hue * h, saturation * s, lightness * l)

        /** 按数组前3个元素缩放 */
        fun scaleBy(vararg mul: Float): FloatArray =
            scale(mul[0], mul[1], mul[2])
    }
}
