/*
 * Shows playback progress as a slider and reports the user's seeks as fractions from 0 to 1. A
 * remembered SliderState and an isDragging flag are shared by the effect that follows playback,
 * the two change callbacks and the custom thumb. While isDragging is true, new position values are
 * ignored, so the thumb stays under the finger until the gesture ends.
 */
package app.ui.edit

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaProgressSlider(
    position: Long,
    duration: Long,
    modifier: Modifier = Modifier,
    onChange: (dragging: Boolean, percent: Float) -> Unit = { _, _ -> }
) {
    BoxWithConstraints(modifier) {
        // Remembered so the same state survives recomposition; the callbacks assigned below, the
        // effect and the track all read and write this one instance.
        val sliderState = remember { SliderState() }
        val isDragging = remember {
            mutableStateOf(false)
        }
        LaunchedEffect(position, duration) {
            // While the user drags, playback ticks leave the thumb where the finger put it.
            if (isDragging.value) return@LaunchedEffect
            // Fraction of playback done, guarded so a zero or negative duration gives 0 instead of
            // dividing by zero; for example, position 30000 of duration 120000 gives 0.25.
            val p = if (duration > 0) (position.toFloat() / duration) else 0f
            // Clamping keeps the value within the slider's range; for example, position 130000 of
            // duration 120000 would give about 1.08 and is pinned to 1.
            sliderState.value = p.coerceIn(0f, 1f)
            isDragging.value = false
        }
        // Each move of the thumb, by press or drag, is reported as dragging; the end of the
        // gesture reports the final fraction once, with dragging false.
        sliderState.onValueChange = { value ->
            sliderState.value = value
            isDragging.value = true
            onChange(true, value)
        }
        // Clearing the flag here lets the next position or duration change move the thumb again.
        sliderState.onValueChangeFinished = {
            isDragging.value = false
            onChange(false, sliderState.value)
        }
        Slider(
            state = sliderState,
            modifier = Modifier
                .height(20.dp)
                // Stretch the slider horizontally so it is 20dp wider than the available width
                .scale((maxWidth + 20.dp) / maxWidth, 1.0f),
            thumb = { SliderThumbRenderer(isDragging = isDragging) },
            track = {
                SliderDefaults.Track(
                    sliderState = sliderState,
                    modifier = Modifier.height(4.dp),
                    drawStopIndicator = null,
                    colors = SliderDefaults.colors(
                        activeTrackColor = AppColors.getTrackActiveColor(),
                        inactiveTrackColor = AppColors.getSliderInactiveColor()
                    ),
                    thumbTrackGapSize = 0.dp,
                    trackInsideCornerSize = 0.dp
                )
            },
            colors = SliderDefaults.colors(
                activeTrackColor = AppColors.getSliderActiveColor(),
                inactiveTrackColor = AppColors.getSliderInactiveColor()
            )
        )
    }
}
