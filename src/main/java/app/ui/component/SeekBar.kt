/*
 * Shows a slider with its current value formatted above it. The AppSlider's range and step count
 * come from the start, end and step arguments. Each move goes straight to onSeekValueChanged, so
 * the caller holds the value and passes it back in.
 */
package app.ui.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.foundation.AppSlider
import java.util.Locale
import kotlin.math.roundToInt

/**
 * A slider from startIndex to maxIndex in steps of stepAdjuster, with the value and its symbol
 * shown above it (whole numbers for steps of 1 or more, one decimal otherwise).
 */
@Composable
fun SeekBar(
    symbol: String = "",
    value: Float,
    startIndex: Float,
    maxIndex: Float,
    stepAdjuster: Float,
    modifier: Modifier = Modifier,
    onSeekValueChanged: (Float) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // Locale.US keeps the decimal separator a dot. Examples: with a step of 1, a value of 2.6
        // shows "3"; with a step of 0.1, a value of 1.23 shows "1.2".
        val text = if (stepAdjuster >= 1f) value.roundToInt().toString() else String.format(Locale.US, "%.1f", value)
        Text(text = text + symbol, color = AppColors.textPrimary, style = AppTextStyles.medium14)
        // The steps argument counts the stops strictly between the ends, hence the minus 1.
        // Example: 0 to 10 in steps of 2 gives 5 − 1 = 4 inner stops, so the slider allows 0, 2,
        // 4, 6, 8 and 10.
        AppSlider(
            value = value,
            onValueChange = onSeekValueChanged,
            modifier = Modifier.fillMaxWidth(),
            valueRange = startIndex..maxIndex,
            steps = ((maxIndex - startIndex) / stepAdjuster).roundToInt() - 1,
        )
    }
}
