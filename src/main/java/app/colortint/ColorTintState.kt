package app.colortint

/**
 * Split toning: a colour and intensity for highlights and one for shadows. Zero intensity is no
 * tint.
 */
data class ColorTintState(
    val highlightColor: Color = Color.Orange,
    val highlightIntensity: Float = 0f,
    val shadowColor: Color = Color.Teal,
    val shadowIntensity: Float = 0f
)
