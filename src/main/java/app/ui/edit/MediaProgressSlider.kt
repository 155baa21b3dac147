package app.ui.edit

import app.motion.h_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.theme.AppColors
import g3.i_2
import k3.n_2
import r2.c1_2
import r2.d1_2
import r2.e1_2
import u2.o3_2
import u2.p0_2
import z3.s0_2

/**
 * Shows position as a 0..1 fraction. onChange reports whether the user is dragging, with the
 * current fraction.
 */
@Composable
fun MediaProgressSlider(
    position: Long,
    duration: Long,
    modifier: i_2 = i_2.a_5,
    onChange: (dragging: Boolean, percent: Float) -> Unit = { _, _ -> }
) {
    z1.h_2.a(modifier) {
        val sliderState = remember { e1_2() }
        val isDragging = remember {
            o3_2.i(false)
        }
        p0_2.e(position, duration) {
            // A zero or negative duration gives 0, so there is no division by zero. For example,
            // 30000 of 120000 gives 0.25, and a position past the end is clamped to 1.
            val p = if (duration > 0) (position.toFloat() / duration) else 0f
            sliderState.value = p.coerceIn(0f, 1f)
            // Clearing the flag here means a position update never makes the next pass call
            // onChange(false, ...).
            isDragging.value = false
        }
        d1_2.b(
            state = sliderState,
            modifier = s0_2.c(
                // Stretch the slider horizontally so it is 20dp wider than the available width
                n_2.a(
                    androidx.compose.foundation.layout.f_2.i(
                        i_2.a_5,
                        h_2.g(20f)
                    ),
                    h_2.g(d() + h_2.g(20f)) / d(), 1.0f
                ),
                Unit
            ) {
                w1.n_2.c(this) {
                    // This counts as a drag only when the value is nonzero and both interaction
                    // sources report dragging. A drag held at 0 is not reported.
                    if (sliderState.value != 0f && sliderState.getEndInteractionSource().getIsDragged() && sliderState.getStartInteractionSource().getIsDragged()) {
                        isDragging.value = true
                        onChange(true, sliderState.value)
                        return@c
                    }
                    // onChange(false, ...) fires once, on the first pass after a drag ends,
                    // because the flag is cleared first.
                    if (isDragging.value) {
                        isDragging.value = false
                        onChange(false, sliderState.value)
                    }
                }
            },
            thumb = { SliderThumbRenderer(isDragging = isDragging) },
            track = {
                c1_2.a.b(
                    sliderState = sliderState,
                    modifier = androidx.compose.foundation.layout.f_2.i(i_2.a_5, h_2.g(4f)),
                    drawStopIndicator = null,
                    colors = c1_2.a.f(
                        activeTrackColor = AppColors.getTrackActiveColor(),
                        inactiveTrackColor = AppColors.getSliderInactiveColor()
                    ),
                    drawStopIndicatorOffset = h_2.g(0f),
                    trackCornerSize = h_2.g(0f)
                )
            },
            colors = c1_2.a.f(
                activeTrackColor = AppColors.getSliderActiveColor(),
                inactiveTrackColor = AppColors.getSliderInactiveColor()
            )
        )
    }
}
