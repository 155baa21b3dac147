/*
 * Supplies a fixed set of named filter looks. Each one pairs a string resource with an AdjustState
 * that sets three adjust fields and with a preview drawable. No entry passes imageRes, so every
 * preset uses the same preview image. Although adjustState is nullable, every entry declared here
 * gives a non-null value; code that reads the property must still handle null because of its type.
 * Values can be negative as well as positive, so one field can push in opposite directions across
 * presets.
 */
package app.filter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.R
import app.colortint.AdjustState

/**
 * The filter presets, in the order the filter sheet shows them; the first three are free. Each
 * preset is a recipe of adjust values (slider units), scaled by the chosen intensity.
 */
enum class FilterPreset(
    @StringRes val nameRes: Int,
    val adjustState: AdjustState?,
    @DrawableRes val imageRes: Int = R.drawable.img_filter_preview,
) {
    /**
     * Latte sets warmth 20, fade 15 and contrast -10, and leaves every other AdjustState field at
     * its default.
     */
    Latte(R.string.filter_latte, AdjustState(warmth = 20f, fade = 15f, contrast = -10f)),
    Humble(R.string.filter_humble, AdjustState(saturation = -20f, fade = 10f, shadow = 10f)),
    Film(R.string.filter_film, AdjustState(contrast = 15f, grain = 25f, fade = 10f)),
    Summer(R.string.filter_summer, AdjustState(warmth = 30f, saturation = 20f, brightness = 10f)),
    Vista(R.string.filter_vista, AdjustState(contrast = 20f, vibrance = 25f, highlight = -10f)),
    Moonlight(R.string.filter_moonlight, AdjustState(warmth = -35f, brightness = -10f, saturation = -15f)),
    Lilac(R.string.filter_lilac, AdjustState(tint = -25f, fade = 10f, brightness = 5f)),
    Dreamy(R.string.filter_dreamy, AdjustState(fade = 25f, brightness = 10f, contrast = -15f)),
    Peaches(R.string.filter_peaches, AdjustState(warmth = 25f, tint = -10f, exposure = 10f)),
    Blueberry(R.string.filter_blueberry, AdjustState(warmth = -25f, tint = -10f, contrast = 10f)),
    Portra160(R.string.filter_portra160, AdjustState(warmth = 10f, saturation = -10f, shadow = 15f)),
    KodakFuntime(R.string.filter_kodak_funtime, AdjustState(warmth = 15f, contrast = 20f, saturation = 15f)),
    Ektachrome(R.string.filter_ektachrome, AdjustState(contrast = 25f, vibrance = 20f, warmth = -5f)),
    FujiColor(R.string.filter_fuji_color, AdjustState(tint = 15f, contrast = 10f, saturation = 10f)),
    /**
     * SX7000, Rome and Santo are the only presets that set vignette.
     */
    SX7000(R.string.filter_sx7000, AdjustState(fade = 20f, warmth = 15f, vignette = 30f)),
    Pastel1(R.string.filter_pastel1, AdjustState(saturation = -25f, brightness = 15f, fade = 20f)),
    Pastel2(R.string.filter_pastel2, AdjustState(saturation = -20f, tint = -15f, fade = 20f)),
    Pastel3(R.string.filter_pastel3, AdjustState(saturation = -20f, warmth = -15f, fade = 20f)),
    Pastel4(R.string.filter_pastel4, AdjustState(saturation = -20f, warmth = 15f, fade = 20f)),
    Food1(R.string.filter_food1, AdjustState(saturation = 20f, warmth = 15f, exposure = 10f)),
    Food2(R.string.filter_food2, AdjustState(vibrance = 30f, contrast = 10f, sharpness = 20f)),
    Food3(R.string.filter_food3, AdjustState(warmth = 20f, highlight = 15f, saturation = 10f)),
    Food4(R.string.filter_food4, AdjustState(exposure = 15f, vibrance = 20f, shadow = 10f)),
    F1970s(R.string.filter_f1970s, AdjustState(warmth = 30f, fade = 25f, grain = 20f)),
    Fuji(R.string.filter_fuji, AdjustState(tint = 10f, contrast = 15f, shadow = -10f)),
    Rome(R.string.filter_rome, AdjustState(warmth = 20f, contrast = 15f, vignette = 25f)),
    Vixen(R.string.filter_vixen, AdjustState(tint = -20f, saturation = 25f, contrast = 10f)),
    YellowDream(R.string.filter_yellow_dream, AdjustState(warmth = 35f, tint = 10f, brightness = 10f)),
    Sunset(R.string.filter_sunset, AdjustState(warmth = 40f, tint = -10f, highlight = 10f)),
    BeachDay(R.string.filter_beach_day, AdjustState(exposure = 15f, warmth = 10f, vibrance = 20f)),
    /**
     * Ordinals follow declaration order. Inserting an entry mid-list shifts the ordinal and the
     * list position of every entry after it.
     */
    Santo(R.string.filter_santo, AdjustState(contrast = 25f, saturation = -30f, vignette = 20f));
}
