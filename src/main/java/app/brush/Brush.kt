/*
 * Models a fill as either one solid color or a two-color gradient.
 */
package app.brush

sealed class Brush {
    data class SolidColor(val color: Long) : Brush()
    data class GradientColor(val startColor: Long, val endColor: Long) : Brush()
}
