/*
 * Shows a bottom sheet for changing a clip's playback speed and previews the duration that speed
 * would give. SpeedControlBottomSheet keeps the slider value in state tied to the selected clip.
 * It passes plain values to the private content composable and gets slider moves back through
 * onSpeedChange. A header menu reads that same state when an item is clicked, hands the speed to
 * either the current-clip or the all-clips callback, then dismisses. Moving the slider alone
 * confirms nothing.
 */
package bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.segment.Clip
import app.theme.ArrowIconColor
import app.theme.DurationTextStyle
import app.theme.IconColor
import app.theme.TextColor
import app.ui.component.SeekBar
import app.ui.modifier.clickableNoRipple
import app.ui.modifier.sheetContent
import app.util.EventTracking

/**
 * Renders nothing when selectedSegment is null, whatever isSheetOpen is. The remembered states
 * live inside the isSheetOpen branch, so closing the sheet drops them and reopening starts again
 * from the clip's stored speed.
 */
@Composable
fun SpeedControlBottomSheet(
    isSheetOpen: Boolean,
    onDismissRequest: () -> Unit,
    selectedSegment: Clip?,
    onConfirmCurrentSegment: (Float) -> Unit,
    onConfirmAllSegments: (Float) -> Unit
) {
    // Return early if no segment is selected
    if (selectedSegment == null) return

    // Handle bottom sheet visibility
    if (isSheetOpen) {
        // Multiplies the clip's durationMs by its current speed, e.g. 4000 * 1.5 = 6000, which the
        // left duration label shows.
        val displayDuration = remember(selectedSegment) {
            mutableFloatStateOf(selectedSegment.durationMs * selectedSegment.segmentInfo.speed)
        }
        // Starts the slider at the clip's stored speed; selecting a different clip resets it and
        // discards moves that were not confirmed.
        val speedValue = remember(selectedSegment) {
            mutableFloatStateOf(selectedSegment.segmentInfo.speed)
        }
        // Recomputes on every slider move, e.g. 6000 / 2.0 = 3000 → "3.00s". Only speedValue is
        // written after creation; displayDuration keeps its initial value. Keyed on the segment
        // like both, so it reads the states of the clip now selected.
        val newDuration by remember(selectedSegment) {
            derivedStateOf {
                // The slider range bounds this result: with 6000 it runs from 3000 at 2.0x up to
                // 60000 at 0.1x.
                displayDuration.floatValue / speedValue.floatValue
            }
        }

        // isVisible is fixed to true because the isSheetOpen branch above already decides whether
        // the sheet is composed.
        BaseEditBottomSheet(
            isVisible = true,
            onDismissRequest = onDismissRequest,
            title = stringResource(R.string.speed),
            header = {
                var expanded by remember { mutableStateOf(false) }
                Icon(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = stringResource(R.string.more_options),
                    modifier = Modifier.size(24.dp).clickableNoRipple { expanded = true },
                    tint = IconColor
                )
                // Styles the dropdown menu's container color and shape
                MaterialTheme(
                    colorScheme = MaterialTheme.colorScheme.copy(surfaceContainer = Color.White),
                    shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(12.dp))
                ) {
                    // expanded is remembered without a key inside header, so it is local to this
                    // menu; item clicks do not reset it and call onDismissRequest instead.
                    DropdownMenu(
                        expanded = expanded,
                        onDismissRequest = { expanded = false }
                    ) {
                        // Receives the MutableFloatState itself rather than its floatValue; each
                        // menu action passes the speed to its callback and then calls
                        // onDismissRequest.
                        SpeedDropdownMenuContent(
                            speed = speedValue,
                            onApplySpeedChange = onConfirmCurrentSegment,
                            onApplySpeedAll = onConfirmAllSegments,
                            onDismiss = onDismissRequest,
                        ).drawDropdownMenu()
                    }
                }
            },
            content = {
                LaunchedEffect(Unit) {
                    // Keyed on Unit, so the event is logged once when this content enters
                    // composition, not on each recomposition caused by the slider.
                    EventTracking.logEvent("speed_pop_up")
                }
                SpeedControlBottomSheetContent(
                    speedValue = speedValue.floatValue,
                    displayDuration = displayDuration.floatValue,
                    newDuration = newDuration,
                    onSpeedChange = { speedValue.floatValue = it }
                )
            }
        )
    }
}


/**
 * Stateless: it only shows the values it is given and reports slider moves through onSpeedChange,
 * so the caller's state stays the single source of the speed.
 */
@Composable
private fun SpeedControlBottomSheetContent(
    speedValue: Float,
    displayDuration: Float,
    newDuration: Float,
    onSpeedChange: (Float) -> Unit
) {
    Column(modifier = Modifier.sheetContent().padding(16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.duration),
                color = TextColor
            )
            // %.02f keeps two decimals after dividing milliseconds by 1000, e.g. 6000 becomes
            // "6.00s"; String.format without a locale uses the default one, so the separator may
            // be a comma.
            Text(
                text = String.format(
                    "%.02f",
                    displayDuration / 1000f
                ) + "s",
                color = TextColor,
                style = DurationTextStyle
            )
            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ArrowIconColor
            )
            // Formats the derived duration the same way, so a 4000 ms result reads "4.00s".
            Text(
                text = String.format(
                    "%.02f",
                    newDuration / 1000f
                ) + "s",
                color = TextColor,
                style = DurationTextStyle
            )
        }
        // Speeds run from 0.1x to 2.0x in 0.1 steps. The nonzero lower bound keeps the division in
        // newDuration finite.
        SeekBar(
            symbol = "x",
            value = speedValue,
            startIndex = 0.1f,
            maxIndex = 2.0f,
            stepAdjuster = 0.1f,
            onSeekValueChanged = onSpeedChange
        )
    }

}
