/*
 * Converts dp to pixels, either with the composition's LocalDensity or with a Density the caller
 * passes. The Int versions round to whole pixels, and the Float versions keep the fraction.
 */
package app.ui.foundation

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

@Composable
fun roundToPx(dp: Float): Int {
    // Reads LocalDensity, so it can run only inside composition; at density 2, 10 gives 20.
    return LocalDensity.current.run { Dp(dp).roundToPx() }
}

fun dpToPx(dp: Float, density: Density): Float {
    // Works outside composition because the caller supplies the density.
    return with(density) { Dp(dp).toPx() }
}

/**
 * Works like dpToPx(Float, Density) but on a Dp receiver. At density 3, 4.dp gives 12f.
 */
fun Dp.dpToPx(density: Density): Float {
    return with(density) { toPx() }
}

@Composable
fun dpToPx(dp: Dp): Int {
    // Whole pixels at the current density, as an image request's size takes them.
    return LocalDensity.current.run { dp.roundToPx() }
}
