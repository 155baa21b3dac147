package unlock

import androidx.compose.runtime.compositionLocalOf
import app.filter.FilterPreset

/**
 * Which filter presets are unlocked (true) for the sheets under the editor; EditFragment provides
 * the monetization store's map.
 */
val LocalUnlockedFilters = compositionLocalOf<Map<FilterPreset, Boolean>> { emptyMap() }
