/*
 * Bundles the curve, HSL and tint settings into one immutable value; defaultState is just an
 * instance built from all defaults.
 */
package app.colortint

data class ColorState (
    val curves: ColorCurvesState = ColorCurvesState(),
    val hslState: ColorHslState = ColorHslState(),
    val tintState: ColorTintState = ColorTintState()
){
    companion object {
        val defaultState = ColorState()
    }
}
