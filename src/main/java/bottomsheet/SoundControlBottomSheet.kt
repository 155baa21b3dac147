/*
 * Shows a bottom sheet for adjusting a clip's sound volume with a slider from 0 to 100. The outer
 * composable keeps a draft volume seeded from the clip's segment info and passes it to a stateless
 * content composable, which reports slider changes back. The draft is only committed when a header
 * menu item sends it to either the current-segment or all-segments callback, after which the sheet
 * asks to be dismissed. Nothing is drawn while the clip is null or the sheet is not visible.
 */
package bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.segment.Clip
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.component.BaseDropdownMenu
import app.ui.foundation.AppSlider
import app.ui.modifier.clickableNoRipple
import app.util.EventTracking
import java.util.Locale

/**
 * Controls the clip audio volume for either the current segment or all segments.
 */
@Composable
fun SoundControlBottomSheet(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    clip: Clip?,
    onConfirmCurrentSegment: (Float) -> Unit,
    onConfirmAllSegments: (Float) -> Unit
) {
    clip?.let { selectedClip ->
        if (visible) {
            // Keyed on the clip, so passing a different clip re-seeds the draft from that clip's
            // stored volume; because this sits inside the visibility check, hiding the sheet also
            // drops the draft, and reopening starts again from the stored value.
            val volume = remember(selectedClip) {
                mutableFloatStateOf(selectedClip.segmentInfo.soundVolume)
            }
            // Visibility is already decided by the enclosing check, so the sheet itself is always
            // told it is visible.
            BaseEditBottomSheet(
                isVisible = true,
                onDismissRequest = onDismissRequest,
                title = stringResource(R.string.sound_control_title),
                header = {
                    val isDropDownVisible = remember { mutableStateOf(false) }
                    Icon(
                        painter = painterResource(R.drawable.ic_more),
                        contentDescription = stringResource(R.string.more_options),
                        modifier = Modifier
                            .size(24.dp)
                            .clickableNoRipple {
                                // Opens the menu; its own dismiss callback closes it again.
                                isDropDownVisible.value = true
                            },
                        tint = AppColors.iconColor()
                    )

                    BaseDropdownMenu(
                        expanded = isDropDownVisible.value,
                        onDismissRequest = { isDropDownVisible.value = false },
                        content = {
                            DropdownMenuItem(
                                text = {
                                    Text(stringResource(R.string.apply_to_all_segments).uppercase(Locale.ROOT))
                                },
                                onClick = {
                                    onConfirmAllSegments(volume.floatValue)
                                    onDismissRequest()
                                }
                            )
                            DropdownMenuItem(
                                text = {
                                    Text(stringResource(R.string.apply_to_current_segment).uppercase(Locale.ROOT))
                                },
                                onClick = {
                                    onConfirmCurrentSegment(volume.floatValue)
                                    onDismissRequest()

                                }
                            )
                        }
                    )
                }
            ) {
                // Keyed on Unit, so the event is logged once each time the content enters
                // composition, not on every recomposition caused by dragging the slider.
                LaunchedEffect(Unit) { EventTracking.logEvent("sound_pop_up") }
                // Slider changes only update the draft here; the clip is not changed until a menu
                // item is chosen.
                SoundControlBottomSheetContent(volume.floatValue) { volume.floatValue = it }
            }
        }
    }
}

@Composable
private fun SoundControlBottomSheetContent(value: Float, onValueChange: (Float) -> Unit) {
    // Fixed height with padding, so the sheet body keeps the same size whatever the volume value.
    Column(modifier = Modifier.height(118.dp).padding(16.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The slider is limited to 0 to 100 and passes each new value straight to the caller.
            AppSlider(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f),
                valueRange = 0f..100f,
            )
            // The Box takes the size of its larger child, and CenterEnd keeps the visible number
            // right-aligned within that width.
            Box(contentAlignment = Alignment.CenterEnd) {
                // toInt truncates, so a draft of 57.8 shows as "57".
                Text(
                    text = value.toInt().toString(),
                    color = AppColors.getColor4281545523(),
                    style = AppTextStyles.getRegular16()
                )
                // This invisible "100" reserves the width of the widest label, so the slider does
                // not shift as the number goes from one to three digits.
                Text(
                    text = "100",
                    color = Color.Transparent,
                    style = AppTextStyles.getRegular16()
                )
            }
        }
    }
}
