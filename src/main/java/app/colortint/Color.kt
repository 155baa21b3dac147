/*
 * Defines six tint colours by their RGB components. The color property builds the matching Compose
 * colour, and it is fully qualified because this enum is also named Color.
 */
package app.colortint

/**
 * The tint colours for shadows and highlights, as RGB components from 0 to 1.
 */
enum class Color(val red: Float, val green: Float, val blue: Float) {
    Red(0.92f, 0.26f, 0.21f),
    Orange(1f, 0.6f, 0.1f),
    Yellow(1f, 0.9f, 0.2f),
    Green(0.3f, 0.8f, 0.3f),
    Teal(0.1f, 0.7f, 0.7f),
    Purple(0.6f, 0.3f, 0.8f);

    val color: androidx.compose.ui.graphics.Color
        get() = androidx.compose.ui.graphics.Color(red, green, blue)
}
