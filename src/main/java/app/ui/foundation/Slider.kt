/*
 * Wraps Material 3's Slider with a shared thumb and a custom track. The track is a 3dp grey bar
 * with a primary-coloured bar drawn over it, whose width is the value's fraction of the range.
 */
package app.ui.foundation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.modifier.backgroundColor
import app.ui.modifier.rounded

/**
 * Everything except thumb and track is passed through unchanged, so value, steps and valueRange
 * follow the Material Slider's rules.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    enabled: Boolean = true
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        thumb = SliderComposables.thumb,
        track = { sliderState ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.CenterStart
            ) {
                // The grey full-width track is declared first so the filled part below draws over
                // it.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(3.dp)
                        .rounded()
                        .backgroundColor(0xFFEFEFEF)
                )

                // The fraction is the value's position within the range. Example: with a range of
                // 0 to 10 and a value of 2.5, the bar covers 0.25 of the width.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth(fraction = (sliderState.value - valueRange.start) / (valueRange.endInclusive - valueRange.start))
                        .height(3.dp)
                        .rounded()
                        .background(AppColors.primaryColor())
                )
            }
        }
    )
}
