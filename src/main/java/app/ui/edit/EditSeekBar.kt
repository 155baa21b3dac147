/*
 * Draws a scrollable ruler of tick marks for picking a value from startRange to endRange in steps
 * of stepValue. snapValue turns the LazyRow's scroll position into a value inside a derived state,
 * which feeds both the label above the row and onScrollValue whenever it changes.
 */
package app.ui.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.ui.modifier.barStyle
import app.theme.AppColors
import java.text.DecimalFormat

@Composable
fun EditSeekBar(
    unit: String = "",
    startValue: Float,
    startRange: Float,
    endRange: Float,
    stepValue: Float,
    onScrollValue: (Float) -> Unit,
) {

    val density = LocalDensity.current

    // One tick per step, both ends included: range 0 to 10 with step 0.5 gives 20 + 1 = 21 ticks.
    val size = ((endRange - startRange) / stepValue + 1).toInt()
    // Index of startValue's tick, truncated: startValue 2.5 with startRange 0 and step 0.5 gives
    // index 5.
    val initialFirstVisibleItem = ((startValue - startRange) / stepValue).toInt()

    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = initialFirstVisibleItem
    )


    // Recomputed when the scroll index or offset changes, but dependents only react when the
    // resulting value differs.
    val selectedValue = remember {
        derivedStateOf {
            snapValue(listState, density, stepValue, startRange, endRange)
        }
    }

    // Fires once at start, then only when the selected value changes, not on every scrolled pixel.
    LaunchedEffect(selectedValue.value) {
        onScrollValue(selectedValue.value)
    }

    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {

        // At most one decimal place and no trailing zero, so 3.0 shows as "3" before unit is
        // appended.
        Text(
            text = 
        DecimalFormat("#.#").format(selectedValue.value) + unit,
            modifier = Modifier.align(
                Alignment.TopCenter
            ),
            color = AppColors.highlight
        )

        // Half-width padding on each side lets the first and last ticks scroll to the middle of
        // the row.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 40.dp),
            state = listState,
            contentPadding = PaddingValues(start = maxWidth / 2, end = maxWidth / 2),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(size) { index ->
                // Every fifth step gets a long tick
                if ((index + (startRange / stepValue).toInt()) % 5 == 0) {
                    // Adding startRange / stepValue counts steps from zero, so long ticks fall on
                    // multiples of five steps: with startRange 1 and step 1, index 4 (value 5) is
                    // long.
                    Spacer(
                        modifier = Modifier
                            .height(32.dp)
                            .width(1.dp)
                            .barStyle()
                            .background(AppColors.tick)
                    )
                } else {
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                            .width(1.dp)
                            .barStyle()
                            .background(AppColors.tick)
                    )
                }
            }
        }

        Spacer(
            modifier = Modifier
                .align(Alignment.Center)
                .width(3.dp)
                .height(46.dp)
                .barStyle()
                .background(AppColors.highlight)
        )

        Spacer(
            modifier = Modifier
                .matchParentSize()
                .background(seekBarFadeBrush)
        )

    }
}

// Fades the tick row out towards both edges
private val seekBarFadeBrush: Brush = Brush.horizontalGradient(
    0.0f to Color.Black,
    0.2f to Color.Transparent,
    0.8f to Color.Transparent,
    1F to Color.Black,
)


// Maps the scroll position of the tick row to a value within the range
private fun snapValue(
    listState: LazyListState,
    density: Density,
    stepValue: Float,
    startValue: Float,
    endValue: Float
): Float {
    val itemWidth = density.run { 8.dp.toPx() }
    // Scroll offset in pixels as a share of one 8 dp step, held to 0..1: at density 2, an offset
    // of 4 px over 16 px gives 0.25.
    val fraction = (listState.firstVisibleItemScrollOffset / itemWidth).coerceIn(0f, 1f)
    // Index 3 with fraction 0.25, step 0.5 and start 0 gives (3 + 0.25) * 0.5 + 0 = 1.625.
    val selectedValue = (listState.firstVisibleItemIndex + fraction) * stepValue + startValue

    return selectedValue.coerceIn(startValue, endValue)
}
