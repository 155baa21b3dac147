package app.filter

import app.colortint.AdjustState
import app.colortint.ColorState

data class FilterState(
    val filter: FilterPreset? = null,
    val intensity: Float = 0f
) {
    companion object {
        val DEFAULT = FilterState(null, 0f)
    }

    /**
     * Each preset value scales linearly with intensity as a percentage, so a contrast of 20 at
     * intensity 50 gives 10. Arguments are positional and must follow the order of
     * AdjustState.copy. dust itself is passed unchanged.
     */
    fun buildAdjustments(): AdjustState? {
        val preset = filter ?: return null
        val adjust = preset.adjustState ?: return null
        return adjust.copy(
            adjust.fade * intensity / 100f,
            adjust.contrast * intensity / 100f,
            adjust.brightness * intensity / 100f,
            adjust.saturation * intensity / 100f,
            adjust.warmth * intensity / 100f,
            buildOverlay() ?: ColorState(),
            adjust.highlight * intensity / 100f,
            adjust.shadow * intensity / 100f,
            adjust.grain * intensity / 100f,
            adjust.vignette * intensity / 100f,
            adjust.clarity * intensity / 100f,
            adjust.tint * intensity / 100f,
            adjust.sharpness * intensity / 100f,
            adjust.mosaic * intensity / 100f,
            adjust.brilliance * intensity / 100f,
            adjust.lux * intensity / 100f,
            adjust.vibrance * intensity / 100f,
            adjust.dust,
            adjust.dustValue * intensity / 100f
        )
    }

    /**
     * Only the tint intensities are scaled, and other color fields are kept. This returns null if
     * any level is missing, and buildAdjustments then uses a default ColorState.
     */
    fun buildOverlay(): ColorState? {
        val preset = filter ?: return null
        val adjust = preset.adjustState ?: return null
        val colorState = adjust.colorState ?: return null
        val tintState = colorState.tintState
        return colorState.copy(
            tintState = tintState.copy(
                highlightIntensity = colorState.tintState.highlightIntensity * intensity / 100f,
                shadowIntensity = colorState.tintState.shadowIntensity * intensity / 100f
            )
        )
    }
}
