/*
 * Shows a curve editor for one color channel at a time, with a row of channel buttons and a
 * remove-point button above the curve area. Four curve states, one per channel, are kept side by
 * side, and a remembered channel selection decides which one the shared editor and remove button
 * act on. Edits made in the curve area are passed to onCurvesChange together with the active
 * channel and the full point list of that channel's state.
 */
package app.curves

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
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
import app.adjust.CurveChannel
import app.colortint.ColorCurvesState
import app.theme.AppColors
import app.ui.component.ColorCurvePoint
import app.ui.component.ColorCurveState
import app.ui.component.ColorCurvesEditor
import app.ui.modifier.backgroundArgb
import app.ui.modifier.clickableItem
import app.ui.modifier.clipCircle

@Composable
fun AdjustCurvesEditor(colorCurvesState: ColorCurvesState, onCurvesChange: (CurveChannel, List<ColorCurvePoint>) -> Unit, modifier: Modifier = Modifier) {
    // Each channel's state is seeded from colorCurvesState only on first composition, because
    // remember has no keys; later changes to colorCurvesState do not reseed these states.
    val blackWhiteState = remember {
        ColorCurveState(
            points = colorCurvesState.blackWhiteCurvePoints
        )
    }
    val redState = remember {
        ColorCurveState(
            points = colorCurvesState.redCurvePoints
        )
    }
    val greenState = remember {
        ColorCurveState(
            points = colorCurvesState.greenCurvePoints
        )
    }
    val blueState = remember {
        ColorCurveState(
            points = colorCurvesState.blueCurvePoints
        )
    }

    // The selected channel starts as BlackWhite and is changed only by tapping a channel button.
    var channel by remember {
        mutableStateOf(CurveChannel.BlackWhite)
    }

    // Keyed on channel, so the matching state is picked again on each switch; since the four
    // states live on separately, switching away and back keeps that channel's edits.
    val curvesState by remember(channel) {
        mutableStateOf(
            when(channel) {
                CurveChannel.BlackWhite -> blackWhiteState
                CurveChannel.Red -> redState
                CurveChannel.Green -> greenState
                CurveChannel.Blue -> blueState
            }
        )
    }

    Column(modifier = modifier
        .fillMaxWidth()
        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header row holds the weighted channel buttons, a divider and the remove-point icon,
        // spaced 16dp apart.
        Row(
            modifier = Modifier.padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 通道
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // One 34dp circular button is drawn per CurveChannel entry, filled with that
                // entry's buttonColor, so the button count follows the enum.
                CurveChannel.entries.forEach {
                    Box(
                        modifier = Modifier
                            .size(34.dp)
                            .clipCircle()
                            .background(it.buttonColor)
                            .clickable {
                                channel = it
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        // Only the selected channel's button shows the white radio icon.
                        if (it == channel) {
                            Icon(
                                painter = painterResource(R.drawable.ic_radio_button),
                                contentDescription = stringResource(R.string.channel),
                                modifier = Modifier.size(24.dp),
                                tint = Color.White
                            )
                        }
                    }
                }
            }

            // A 1dp by 22dp strip acts as a vertical divider between the channel buttons and the
            // remove icon.
            Spacer(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .width(1.dp)
                    .height(22.dp)
                    .backgroundArgb(0xFFE6E6E6))

            // Removal is enabled only when the selected point is neither the first nor the last;
            // with 4 points, indices 1 and 2 qualify, while with 2 points none do and any
            // selectedIndex of 0 or less disables it. The tint checks the same bounds, so it shows
            // the divider color exactly when the button is disabled.
            Icon(
                painter = painterResource(R.drawable.ic_remove_point),
                contentDescription = stringResource(R.string.remove_point),
                modifier = Modifier
                    .size(24.dp)
                    .clickableItem(enabled = curvesState.selectedIndex > 0 && curvesState.selectedIndex < curvesState.points.size - 1) {
                        curvesState.removePoint()
                    },
                tint = if (curvesState.selectedIndex <= 0 || curvesState.selectedIndex >= curvesState.points.size - 1)
                    AppColors.dividerColor
                else AppColors.textPrimary
            )
        }

        // The 2.5 aspect ratio makes the curve area 2.5 times as wide as it is tall, for example
        // 300dp wide gives 120dp high.
        ColorCurvesEditor(modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.5f),
            color = channel.color,
            state = curvesState,
            onChange = {
            onCurvesChange(channel, curvesState.points)
        })
    }
}
