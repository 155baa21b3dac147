/*
 * Edits a color tint that has separate highlight and shadow tones. A local toggle chooses which
 * tone is being edited, and the color swatches and intensity slider read and write only that
 * tone's fields. Each edit is sent out through onChanged as a copy of the incoming ColorTintState.
 * The only thing this editor keeps is the toggle, so the caller has to pass the new state back in
 * before the selection or slider will change on screen.
 */
package app.curves

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.colortint.Color as TintColor
import app.colortint.ColorTintState
import app.ui.modifier.clipCircle
import app.ui.modifier.fillColor
import app.ui.component.SeekBar
import app.theme.AccentColor
import app.theme.InactiveLineColor
import app.theme.InactiveTextColor
import app.theme.LabelStyle
import app.theme.SelectedLabelStyle

@Composable
fun AdjustColorTintEditor(
    colorTintState: ColorTintState,
    onChanged: (ColorTintState) -> Unit,
) {
    // The tone tab is held with rememberSaveable, so it survives recomposition and saved-state
    // restore. True means highlight and false means shadow, and the editor opens on highlight.
    var isHighlightTone: Boolean by rememberSaveable { mutableStateOf(true) }

    Column(
        Modifier
            .fillMaxWidth()
    ) {
        // Both tab columns have weight 1f, so they split the row width equally. Each tab is a
        // label with a 2dp underline that turns the accent color when its tab is selected.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.highlight),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { isHighlightTone = true }
                        .padding(12.dp),
                    color = if (isHighlightTone) AccentColor else InactiveTextColor,
                    textAlign = TextAlign.Center,
                    style = if (isHighlightTone) SelectedLabelStyle else LabelStyle
                )
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(if (isHighlightTone) AccentColor else InactiveLineColor)
                )
            }
            // This shadow tab mirrors the highlight tab with every condition negated, so exactly
            // one tab is styled as selected at a time.
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(id = R.string.shadow),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { isHighlightTone = false }
                        .padding(12.dp),
                    color = if (!isHighlightTone) AccentColor else InactiveTextColor,
                    textAlign = TextAlign.Center,
                    style = if (!isHighlightTone) SelectedLabelStyle else LabelStyle
                )
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(if (!isHighlightTone) AccentColor else InactiveLineColor)
                )
            }
        }
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One circular swatch is drawn per TintColor entry. SpaceBetween pins the first and
            // last swatches to the row edges and spreads the rest evenly.
            TintColor.entries.forEach {
                Box(
                    Modifier
                        .size(34.dp)
                        .clipCircle()
                        .fillColor(it.color)
                        .clickable {
                            // Picking a color resets the intensity of that tone.
                            if (isHighlightTone) {
                                // copy leaves every other field unchanged, so picking a highlight
                                // color never touches the shadow color or shadow intensity.
                                onChanged.invoke(colorTintState.copy(highlightColor = it, highlightIntensity = 0f))
                            } else {
                                onChanged.invoke(colorTintState.copy(shadowColor = it, shadowIntensity = 0f))
                            }
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Because && binds tighter than ||, this reads as (highlight tab and highlight
                    // color matches) or (shadow tab and shadow color matches). The check mark
                    // therefore appears only on the swatch of the tone being edited.
                    if (isHighlightTone && colorTintState.highlightColor == it ||
                        !isHighlightTone && colorTintState.shadowColor == it
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_check),
                            contentDescription = stringResource(id = R.string.selected),
                            modifier = Modifier.size(20.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }
        // The animation key changes when the tab switches or either color changes, and each change
        // fades in a fresh slider. Intensity is left out of the key, so dragging the slider never
        // restarts the fade.
        AnimatedContent(
            targetState = Triple(
                isHighlightTone,
                colorTintState.highlightColor,
                colorTintState.shadowColor
            ),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { (highlight) ->
            SeekBar(
                value = if (highlight) colorTintState.highlightIntensity else colorTintState.shadowIntensity,
                startIndex = -100f,
                maxIndex = 100f,
                stepAdjuster = 1f,
                onSeekValueChanged = {
                    if (highlight) {
                        // The slider value is stored as is, within the -100..100 range passed
                        // above. A swatch pick resets the intensity to 0f, the midpoint of that
                        // range.
                        onChanged.invoke(colorTintState.copy(highlightIntensity = it))
                    } else {
                        onChanged.invoke(colorTintState.copy(shadowIntensity = it))
                    }
                }
            )
        }
    }
}
