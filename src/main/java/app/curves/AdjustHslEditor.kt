package app.curves

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.colortint.ColorName
import app.colortint.ColorState
import app.ui.modifier.clipCircle
import app.theme.AppColors
import app.theme.AppTextStyles

/**
 * Edits per-color HSL adjustments inside a ColorState but keeps none of those values itself. Each
 * slider move builds a new ColorState in which only the selected color's entry under hslState has
 * one field replaced, and passes it to onStateChange. The sliders show whatever state comes back
 * in, so a caller that ignores the callback leaves every slider where it was. The only local state
 * is which color is being edited.
 */
@Composable
fun AdjustHSLEditor(
    state: ColorState,
    onStateChange: (ColorState) -> Unit,
    modifier: Modifier = Modifier
) {
    // The selected swatch is kept with rememberSaveable, so it survives recreation such as
    // rotation. It starts at Red and decides which entry in hslState all three sliders read and
    // write.
    val selectedColor = rememberSaveable { mutableStateOf(ColorName.Red) }

    // 20 degrees either side of the selected color's hue; a start below zero wraps around
    val hueBrush = remember {
        // derivedStateOf inside a keyless remember reruns only when selectedColor.value changes.
        // The gradient is rebuilt on a swatch tap but not on each slider move that recomposes this
        // function with a new state.
        derivedStateOf {
            val baseHue = selectedColor.value.baseHue()
            // For example, a base hue of 10 gives a start of -10, which the first stop turns into
            // 350, so the stops are 350, 10 and 30.
            val startHue = baseHue - 20
            Brush.horizontalGradient(
                listOf(
                    Color.hsl(if (startHue < 0f) startHue + 360 else startHue, 0.5f, 0.5f),
                    Color.hsl(baseHue, 0.5f, 0.5f),
                    Color.hsl(baseHue + 20, 0.5f, 0.5f)
                )
            )
        }
    }

    // Three stops at the selected hue and mid lightness, from grey at saturation 0 through 0.5 to
    // full saturation, so the track previews what raising saturation does to that color. It is
    // rebuilt on the same trigger as the hue brush.
    val saturationBrush = remember {
        derivedStateOf {
            val baseHue = selectedColor.value.baseHue()
            Brush.horizontalGradient(
                listOf(
                    Color.hsl(baseHue, 0.0f, 0.5f),
                    Color.hsl(baseHue, 0.5f, 0.5f),
                    Color.hsl(baseHue, 1.0f, 0.5f)
                )
            )
        }
    }

    // Five evenly spaced lightness stops at half saturation: black at 0, the hue itself at 0.5 and
    // white at 1, with the quarter points between.
    val lightnessBrush = remember {
        derivedStateOf {
            val baseHue = selectedColor.value.baseHue()
            Brush.horizontalGradient(
                listOf(
                    Color.hsl(baseHue, 0.5f, 0.0f),
                    Color.hsl(baseHue, 0.5f, 0.25f),
                    Color.hsl(baseHue, 0.5f, 0.5f),
                    Color.hsl(baseHue, 0.5f, 0.75f),
                    Color.hsl(baseHue, 0.5f, 1.0f)
                )
            )
        }
    }

    // Each target is the selected color's current value read from state. Tapping another swatch
    // makes the three thumbs and numbers ease from the old color's values to the new one's instead
    // of jumping. A drag also changes the target, and the thumb follows the animated value toward
    // it. label only names the animation for tooling and is left empty.
    val hue = animateFloatAsState(targetValue = selectedColor.value.hue(state), label = "")
    val saturation = animateFloatAsState(targetValue = selectedColor.value.saturation(state), label = "")
    val lightness = animateFloatAsState(targetValue = selectedColor.value.lightness(state), label = "")

    // From top to bottom: the swatch row, then for hue, saturation and lightness in turn, a
    // label-and-number header followed by its slider.
    Column(
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // horizontalScroll lets the swatches scroll sideways when they do not fit the width.
        // SpaceBetween spreads them out when they do.
        Row(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp).fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one swatch for each ColorName entry, in declaration order. A new entry
            // shows up here on its own, but it also needs a matching branch in each of the three
            // when blocks below.
            ColorName.entries.forEach {
                Box {
                    // Tapping a swatch only changes selectedColor and calls nothing. The caller's
                    // ColorState stays untouched until a slider moves.
                    Spacer(
                        modifier = Modifier.size(28.dp).clipCircle()
                            .clickable { selectedColor.value = it }
                            .then(
                                if (selectedColor.value == it) {
                                    // The selected swatch is filled with its color, and a check
                                    // icon is drawn over it below.
                                    Modifier.background(it.color())
                                } else {
                                    // Unselected swatches are drawn as a 3 dp ring in their color
                                    // inside the same 28 dp footprint.
                                    Modifier.border(3.dp, it.color(), CircleShape)
                                }
                            )
                    )
                    // The Box stacks the white check centered on the swatch. contentDescription is
                    // null, so accessibility services read no text for it.
                    if (selectedColor.value == it) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp).align(Alignment.Center),
                            tint = Color.White
                        )
                    }
                }
            }
        }
        // Header for the hue slider, with the label on the left and the current value on the
        // right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.color),
                fontFamily = AppTextStyles.fontC,
                color = AppColors.colorTextDark
            )
            // The number is the animated value truncated toward zero by toInt, so -3.7 shows as
            // -3. While an animation runs, it counts through the intermediate values.
            Text(
                text = hue.value.toInt().toString(), Modifier, fontFamily = AppTextStyles.fontD,
                color = AppColors.colorTextDark
            )
        }
        // The when picks which hslState entry gets the new hue. copy carries over the other
        // colors' entries and the rest of state unchanged. it is the slider's snapped value, a
        // whole number from -100 to 100.
        ColorSlider(
            value = hue.value,
            onValueChange = {
                when (selectedColor.value) {
                    // The branches differ only in which hslState field they replace. The
                    // saturation and lightness blocks below repeat this pattern with the changed
                    // field renamed.
                    ColorName.Red ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslRed = state.hslState.hslRed.copy(hue = it)
                                )
                            )
                        )

                    ColorName.Orange ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslOrange = state.hslState.hslOrange.copy(hue = it)
                                )
                            )
                        )

                    ColorName.Green ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslGreen = state.hslState.hslGreen.copy(hue = it)
                                )
                            )
                        )

                    ColorName.Blue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslBlue = state.hslState.hslBlue.copy(hue = it)
                                )
                            )
                        )

                    ColorName.NavyBlue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslNavyBlue = state.hslState.hslNavyBlue.copy(hue = it)
                                )
                            )
                        )

                    ColorName.Purple ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslPurple = state.hslState.hslPurple.copy(hue = it)
                                )
                            )
                        )

                    ColorName.Pink ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslPink = state.hslState.hslPink.copy(hue = it)
                                )
                            )
                        )

                    ColorName.LightGreen ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslLightGreen = state.hslState.hslLightGreen.copy(hue = it)
                                )
                            )
                        )

                    ColorName.LightBlue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslLightBlue = state.hslState.hslLightBlue.copy(hue = it)
                                )
                            )
                        )
                }
            },
            brush = hueBrush.value,
            modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp)
        )

        // Header for the saturation slider, laid out like the hue header.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.saturation),
                fontFamily = AppTextStyles.fontC,
                color = AppColors.colorTextDark
            )
            // Truncated like the hue number, so an animated 49.9 shows as 49.
            Text(
                text = saturation.value.toInt().toString(), Modifier, fontFamily = AppTextStyles.fontD,
                color = AppColors.colorTextDark
            )
        }

        // Routed like the hue slider, but it replaces saturation on the selected color's entry,
        // and its track shows the saturation gradient.
        ColorSlider(
            value = saturation.value,
            onValueChange = {
                when (selectedColor.value) {
                    ColorName.Red ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslRed = state.hslState.hslRed.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.Orange ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslOrange = state.hslState.hslOrange.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.Green ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslGreen = state.hslState.hslGreen.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.Blue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslBlue = state.hslState.hslBlue.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.NavyBlue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslNavyBlue = state.hslState.hslNavyBlue.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.Purple ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslPurple = state.hslState.hslPurple.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.Pink ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslPink = state.hslState.hslPink.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.LightGreen ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslLightGreen = state.hslState.hslLightGreen.copy(saturation = it)
                                )
                            )
                        )

                    ColorName.LightBlue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslLightBlue = state.hslState.hslLightBlue.copy(saturation = it)
                                )
                            )
                        )
                }
            },
            brush = saturationBrush.value,
            modifier = Modifier.fillMaxWidth().padding(bottom = 5.dp)
        )
        // Header for the lightness slider. Its number text omits the Modifier argument the two
        // headers above pass, which has the same effect as the default.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.lightness),
                fontFamily = AppTextStyles.fontC,
                color = AppColors.colorTextDark
            )
            // Truncated toward zero like the other two numbers.
            Text(
                text = lightness.value.toInt().toString(),
                fontFamily = AppTextStyles.fontD,
                color = AppColors.colorTextDark
            )
        }

        // Routed the same way for lightness. This last slider has no bottom padding because the
        // column ends here.
        ColorSlider(
            value = lightness.value,
            onValueChange = {
                when (selectedColor.value) {
                    ColorName.Red ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslRed = state.hslState.hslRed.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.Orange ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslOrange = state.hslState.hslOrange.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.Green ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslGreen = state.hslState.hslGreen.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.Blue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslBlue = state.hslState.hslBlue.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.NavyBlue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslNavyBlue = state.hslState.hslNavyBlue.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.Purple ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslPurple = state.hslState.hslPurple.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.Pink ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslPink = state.hslState.hslPink.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.LightGreen ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslLightGreen = state.hslState.hslLightGreen.copy(lightness = it)
                                )
                            )
                        )

                    ColorName.LightBlue ->
                        onStateChange(
                            state.copy(
                                hslState = state.hslState.copy(
                                    hslLightBlue = state.hslState.hslLightBlue.copy(lightness = it)
                                )
                            )
                        )
                }
            },
            brush = lightnessBrush.value,
            modifier = Modifier.fillMaxWidth()
        )
    }

}

/**
 * Shared by all three parameters, this slider only draws and forwards values and keeps no state.
 * The value passed in must be updated by the caller for the thumb to move, and in the editor above
 * that value is an animated one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColorSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    brush: Brush,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on this outer Box, so sizing and padding from the call site wrap
    // the slider rather than reaching it. The Box itself adds 4 dp above.
    Box(
        modifier = modifier.fillMaxWidth().padding(top = 4.dp)
    ) {
        // valueRange -100 to 100 with 199 steps gives 201 stops, each 200 / (199 + 1) = 1 apart,
        // so values reaching onValueChange are whole numbers. The same signed range serves hue,
        // saturation and lightness. The 16 dp height matches the thumb, a 16 dp white circle.
        Slider(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.height(16.dp),
            steps = 199,
            thumb = {
                Box(modifier = Modifier.size(16.dp).background(Color.White, CircleShape))
            },
            track = {
                Box {
                    // The track is a 2 dp line painted with the brush passed in. It serves only as
                    // a preview of the parameter and has no effect on the values the slider
                    // reports.
                    Spacer(
                        modifier = Modifier.fillMaxWidth().height(2.dp).background(brush)
                    )
                }
            },
            valueRange = -100f..100f
        )
    }
}
