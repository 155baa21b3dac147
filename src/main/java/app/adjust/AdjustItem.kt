package app.adjust

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R
import app.colortint.AdjustState

/**
 * An entry of the adjust sheet's tool row: a slider over one AdjustState value, or a category with
 * its own editor.
 */
sealed interface AdjustItem {
    @get:DrawableRes
    val icon: Int

    @get:StringRes
    val label: Int

    companion object {
        /** The tool row, in order: the sliders, then the category editors. */
        val allItems: List<AdjustItem> = AdjustSliderItem.entries + AdjustCategory.entries
    }
}

/** The slider tools; values run from minValue to maxValue, and defaultValue changes nothing. */
enum class AdjustSliderItem(
    override val icon: Int,
    override val label: Int,
    val minValue: Float = -100f,
    val maxValue: Float = 100f,
    val defaultValue: Float = 0f,
) : AdjustItem {
    Exposure(R.drawable.ic_adjust_exposure, R.string.adjust_exposure),
    Contrast(R.drawable.ic_adjust_contrast, R.string.adjust_contrast),
    Brightness(R.drawable.ic_adjust_brightness, R.string.adjust_brightness),
    Saturation(R.drawable.ic_adjust_saturation, R.string.adjust_saturation),
    Warmth(R.drawable.ic_adjust_warmth, R.string.adjust_warmth),
    Shadow(R.drawable.ic_adjust_shadow, R.string.adjust_shadow),
    Highlight(R.drawable.ic_adjust_highlight, R.string.adjust_highlight),
    Sharpen(R.drawable.ic_adjust_sharpen, R.string.adjust_sharpen, minValue = 0f),
    Vibrance(R.drawable.ic_adjust_vibrance, R.string.adjust_vibrance),
    Grain(R.drawable.ic_adjust_grain, R.string.adjust_grain, minValue = 0f),
    Tint(R.drawable.ic_adjust_tint, R.string.adjust_tint),
    Fade(R.drawable.ic_adjust_fade, R.string.adjust_fade, minValue = 0f),
    Vignette(R.drawable.ic_adjust_vignette, R.string.adjust_vignette, minValue = 0f),
    Lux(R.drawable.ic_adjust_lux, R.string.adjust_lux);

    /** This slider's value in state. */
    fun read(state: AdjustState): Float = when (this) {
        Exposure -> state.exposure
        Contrast -> state.contrast
        Brightness -> state.brightness
        Saturation -> state.saturation
        Warmth -> state.warmth
        Shadow -> state.shadow
        Highlight -> state.highlight
        Sharpen -> state.sharpness
        Vibrance -> state.vibrance
        Grain -> state.grain
        Tint -> state.tint
        Fade -> state.fade
        Vignette -> state.vignette
        Lux -> state.lux
    }
}

/** The tools with their own editor: HSL, dust texture, colour tint and curves. */
enum class AdjustCategory(override val icon: Int, override val label: Int) : AdjustItem {
    HSL(R.drawable.ic_adjust_hsl, R.string.adjust_hsl),
    Dust(R.drawable.ic_adjust_dust, R.string.adjust_dust),
    Color(R.drawable.ic_adjust_color, R.string.adjust_color),
    Curves(R.drawable.ic_adjust_curves, R.string.adjust_curves),
}
