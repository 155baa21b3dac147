/*
 * Maps nine hue ranges to a swatch colour and to their own HslValues inside a ColorState. The hue,
 * saturation and lightness getters all go through values, which has one when branch per entry.
 */
package app.colortint

import androidx.compose.ui.graphics.Color

/**
 * The nine colour ranges the HSL editor adjusts, in hue order; each reads its own values from
 * ColorState.hslState.
 */
enum class ColorName(private val hue: Float) {
    Red(0f),
    Orange(30f),
    LightGreen(90f),
    Green(120f),
    LightBlue(180f),
    Blue(210f),
    NavyBlue(240f),
    Purple(280f),
    Pink(320f);

    /** The centre of the range, in degrees. */
    fun baseHue(): Float = hue

    /**
     * Saturation and lightness are fixed at 0.8 and 0.5, so swatches differ only by hue; Red gives
     * hsl(0, 0.8, 0.5).
     */
    fun color(): Color = Color.hsl(hue, 0.8f, 0.5f)

    fun hue(state: ColorState): Float = values(state).hue

    fun saturation(state: ColorState): Float = values(state).saturation

    fun lightness(state: ColorState): Float = values(state).lightness

    /**
     * The when has no else, so a new entry does not compile until it gets its own branch.
     */
    private fun values(state: ColorState): ColorHslState.HslValues = when (this) {
        Red -> state.hslState.hslRed
        Orange -> state.hslState.hslOrange
        LightGreen -> state.hslState.hslLightGreen
        Green -> state.hslState.hslGreen
        LightBlue -> state.hslState.hslLightBlue
        Blue -> state.hslState.hslBlue
        NavyBlue -> state.hslState.hslNavyBlue
        Purple -> state.hslState.hslPurple
        Pink -> state.hslState.hslPink
    }
}
