/*
 * Groups FilterPreset values into titled categories for the filter sheet. fromPreset maps a preset
 * back to the category that lists it.
 */
package filter

import androidx.annotation.StringRes
import app.R
import app.filter.FilterPreset
import app.filter.FilterPreset.*

/**
 * The filter sheet's categories. Laid end to end they list every preset once, in FilterPreset's
 * declaration order, which the sheet's scroll sync relies on.
 */
enum class FilterCategory(@StringRes val titleRes: Int, val presets: List<FilterPreset>) {
    Trending(R.string.filter_category_trending, listOf(Latte, Humble, Film, Summer, Vista)),
    Mood(R.string.filter_category_mood, listOf(Moonlight, Lilac, Dreamy, Peaches, Blueberry)),
    Classic(R.string.filter_category_classic, listOf(Portra160, KodakFuntime, Ektachrome, FujiColor, SX7000)),
    Pastel(R.string.filter_category_pastel, listOf(Pastel1, Pastel2, Pastel3, Pastel4)),
    Food(R.string.filter_category_food, listOf(Food1, Food2, Food3, Food4)),
    Retro(R.string.filter_category_retro, listOf(F1970s, Fuji, Rome, Vixen, YellowDream)),
    Travel(R.string.filter_category_travel, listOf(Sunset, BeachDay, Santo));

    // A preset listed in no category also gives null, and a null preset matches nothing because no
    // list holds null. firstOrNull scans in declaration order, so the earliest category containing
    // the preset wins.
    companion object {
        /** The category holding preset, or null for no preset. */
        fun fromPreset(preset: FilterPreset?): FilterCategory? = entries.firstOrNull { preset in it.presets }
    }
}
