/*
 * Holds the chosen filter preset and its strength, and turns them into scaled editing values.
 * buildAdjustments copies the preset's adjustments with the numeric fields multiplied by
 * intensity/100, and takes its color part from buildColorState. buildColorState scales only the
 * tint highlight and shadow intensities. Both return null when no preset is set or the preset has
 * no adjustments.
 */
package app.filter

import app.colortint.AdjustState
import app.colortint.ColorState

data class FilterState(
    val filter: FilterPreset? = null,
    val intensity: Float = 0f
) {
    companion object {
        /**
         * With no preset and zero intensity, both builders return null for this value.
         */
        val DEFAULT = FilterState(null, 0f)
    }

    /**
     * Each preset value scales linearly with intensity as a percentage, so a contrast of 20 at
     * intensity 50 gives 10. The dust background itself is passed unchanged.
     */
    fun buildAdjustments(): AdjustState? {
        val preset = filter ?: return null
        val adjust = preset.adjustState ?: return null
        return adjust.copy(
            exposure = adjust.exposure * intensity / 100f,
            contrast = adjust.contrast * intensity / 100f,
            brightness = adjust.brightness * intensity / 100f,
            saturation = adjust.saturation * intensity / 100f,
            warmth = adjust.warmth * intensity / 100f,
            colorState = buildColorState() ?: ColorState(),
            sharpness = adjust.sharpness * intensity / 100f,
            highlight = adjust.highlight * intensity / 100f,
            shadow = adjust.shadow * intensity / 100f,
            fade = adjust.fade * intensity / 100f,
            grain = adjust.grain * intensity / 100f,
            tint = adjust.tint * intensity / 100f,
            vignette = adjust.vignette * intensity / 100f,
            mosaic = adjust.mosaic * intensity / 100f,
            brilliance = adjust.brilliance * intensity / 100f,
            lux = adjust.lux * intensity / 100f,
            vibrance = adjust.vibrance * intensity / 100f,
            dustBackground = adjust.dustBackground,
            dustValue = adjust.dustValue * intensity / 100f
        )
    }

    fun buildColorState(): ColorState? {
        val preset = filter ?: return null
        val adjust = preset.adjustState ?: return null
        val colorState = adjust.colorState ?: return null
        val tintState = colorState.tintState
        // Only the two tint intensities scale, so a highlight intensity of 80 at intensity 25
        // gives 20. Every other color field is copied unchanged.
        return colorState.copy(
            tintState = tintState.copy(
                highlightIntensity = colorState.tintState.highlightIntensity * intensity / 100f,
                shadowIntensity = colorState.tintState.shadowIntensity * intensity / 100f
            )
        )
    }
}
