/*
 * Holds four tone curves, one for overall luminance and one each for red, green and blue, each
 * stored as a list of float point pairs and defaulting to the shared two-point list below.
 */
package app.colortint

data class ColorCurvesState(
  val blackWhiteCurvePoints: List<Pair<Float, Float>> = defaultPoints,
  val redCurvePoints: List<Pair<Float, Float>> = defaultPoints,
  val greenCurvePoints: List<Pair<Float, Float>> = defaultPoints,
  val blueCurvePoints: List<Pair<Float, Float>> = defaultPoints
) {
    companion object {
        const val pointCount = 8
        // 默认曲线：恒等直线的两个端点 (0,0) 与 (1,1)
        val defaultPoints: List<Pair<Float, Float>> = listOf(0f to 0f, 1f to 1f)
    }
}
