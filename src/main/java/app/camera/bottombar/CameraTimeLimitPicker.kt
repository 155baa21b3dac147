/*
 * Shows every capture time limit as a horizontally scrolling row of tappable labels and reports a
 * tapped limit through onValueChanged without storing it, so the highlight moves only when the
 * caller passes the new value back as selectedLimit. The first item's measured width feeds the
 * row's side padding, so the row recomposes once that measurement arrives.
 */
package app.camera.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.capture.CaptureTimeLimit
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.modifier.pickerItemStyle

@Composable
fun CameraTimeLimitPicker(
    modifier: Modifier = Modifier,
    selectedLimit: CaptureTimeLimit = CaptureTimeLimit.Unlimited,
    onValueChanged: (CaptureTimeLimit) -> Unit
) {
    val density = LocalDensity.current
    val state = rememberLazyListState()
    // Starts at a 20.dp guess and is replaced by the first item's measured width after layout;
    // each change recomputes the padding below.
    var firstItemWidth by remember { mutableStateOf(20.dp) }

    val config = LocalConfiguration.current
    // This is the configuration's screen width, not the row's own width, so the centering holds
    // only while the row is as wide as the screen.
    val screenWidth = config.screenWidthDp.toFloat()
    // Horizontal padding that centers an item as wide as the first one
    val horizontalMarginDp = (screenWidth / 2f - firstItemWidth.value / 2f).dp
    // For example, a 360dp screen with a 60dp first item gives 180 - 30 = 150dp on each side, so
    // the first item starts centered and a last item of the same width can scroll to the center.
    val contentPadding = PaddingValues(horizontal = horizontalMarginDp, vertical = 0.dp)

    LazyRow(
        modifier = modifier.fillMaxWidth(),
        state = state,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        content = {
            itemsIndexed(
                items = CaptureTimeLimit.entries
            ) { index: Int, limit: CaptureTimeLimit ->
                val isSelected = selectedLimit == limit
                val color = if (isSelected) AppColors.White else Color.White

                // Because clickable comes before background and padding, taps land anywhere on the
                // padded pill, not just on the text.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .pickerItemStyle()
                        .onSizeChanged {
                            // The first entry's ordinal is the first index, so only that item
                            // writes firstItemWidth.
                            if (index == CaptureTimeLimit.entries.first().ordinal) {
                                // onSizeChanged reports pixels, so the width is converted to dp to
                                // match screenWidthDp.
                                firstItemWidth = with(density) { it.width.toDp() }
                            }
                        }
                        .clickable { onValueChanged(limit) }
                        .background(if (isSelected) Color.White else Color.Black.copy(alpha = 0.4f))
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(limit.label),
                        fontFamily = AppTextStyles.defaultFontFamily,
                        color = color
                    )
                }
            }
        }
    )
}
