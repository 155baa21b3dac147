/*
 * Shows the text sheet and the colour picker as two sheets that swap places: showColorPicker
 * decides which one is visible, and both hide when isVisible is false. Every control builds a copy
 * of the current TextOverlay with one field changed and writes it back through update, so the
 * overlay object is never mutated.
 */
package bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush as ComposeBrush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.R
import app.brush.Brush
import app.bottomsheet.HSLColorPickerBottomSheet
import app.overlay.TextOverlayState
import app.theme.AppColors
import app.timing.TextOverlay
import app.ui.foundation.AppSlider
import app.ui.modifier.clickableItem
import app.ui.modifier.clipCircle
import app.ui.modifier.clipRounded
import app.utils.logEvent

/**
 * Edits the selected text overlay in place: its text, colour (through the colour picker), size,
 * opacity, style and alignment. Each change is written to textOverlayState.overlay, which
 * re-renders its bitmap.
 */
@Composable
fun EditTextOverlaySheet(
    isVisible: Boolean,
    onDismiss: () -> Unit,
    textOverlayState: TextOverlayState?,
) {
    // With no overlay state, the function returns before composing anything, so neither sheet
    // appears, whatever isVisible says.
    val state = textOverlayState ?: return
    var showColorPicker by remember { mutableStateOf(false) }
    // state.overlay must hold a TextOverlay, or the cast throws. Every control below copies from
    // the value read here during this composition.
    val overlay = state.overlay as TextOverlay
    fun update(changed: TextOverlay) {
        state.overlay = changed
    }

    // The sheet hides while the picker is open, and closing the picker brings it back because the
    // flag turns false.
    BaseEditBottomSheet(isVisible && !showColorPicker, onDismiss, stringResource(R.string.text_edit_title)) {
        // Keyed on Unit, so the event is logged once each time this content enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { logEvent("text_pop_up") }
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Every keystroke writes a new overlay copy that holds the full text.
            OutlinedTextField(
                value = overlay.text,
                onValueChange = { update(overlay.copy(text = it)) },
                modifier = Modifier.fillMaxWidth(),
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The current fill; a tap opens the colour picker.
                Box(
                    Modifier
                        .size(32.dp)
                        .clipCircle()
                        .background(overlay.color.toComposeBrush(), CircleShape)
                        .border(1.dp, AppColors.outline, CircleShape)
                        .clickableItem { showColorPicker = true }
                )
                // Each toggle writes the opposite of the flag it shows.
                StyleToggle("B", overlay.bold, Modifier) { update(overlay.copy(bold = !overlay.bold)) }
                StyleToggle("I", overlay.italic, Modifier) { update(overlay.copy(italic = !overlay.italic)) }
                StyleToggle("U", overlay.underline, Modifier) { update(overlay.copy(underline = !overlay.underline)) }
                StyleToggle("S", overlay.strikethrough, Modifier) {
                    update(overlay.copy(strikethrough = !overlay.strikethrough))
                }
                // The three alignment buttons act as one choice: only the one equal to textAlign
                // is highlighted, and tapping it again writes the same value. Any other alignment
                // value leaves all three unhighlighted.
                listOf(TextAlign.Left to "L", TextAlign.Center to "C", TextAlign.Right to "R").forEach { (align, label) ->
                    StyleToggle(label, overlay.textAlign == align, Modifier) { update(overlay.copy(textAlign = align)) }
                }
            }
            Text(text = stringResource(R.string.text_font_size), color = AppColors.textPrimary)
            // Font size slides between 10 and 80, and each move writes a copy.
            AppSlider(
                value = overlay.fontSize,
                onValueChange = { update(overlay.copy(fontSize = it)) },
                valueRange = 10f..80f,
            )
            Text(text = stringResource(R.string.text_opacity), color = AppColors.textPrimary)
            AppSlider(
                value = overlay.opacity,
                onValueChange = { update(overlay.copy(opacity = it)) },
                valueRange = 0f..1f,
            )
        }
    }

    // Placed outside the sheet so it can show while the sheet is hidden. Both callbacks reread
    // state.overlay rather than the captured overlay, so each picker update before the next
    // recomposition builds on the latest write.
    HSLColorPickerBottomSheet(
        visible = isVisible && showColorPicker,
        onDismissRequest = { showColorPicker = false },
        initialColor = overlay.color,
        onUpdate = { update((state.overlay as TextOverlay).copy(color = it)) },
        onConfirm = { update((state.overlay as TextOverlay).copy(color = it)) },
    )
}

/**
 * The label both shows the text and selects the styling: B, I, U and S draw in the style they
 * toggle, while alignment labels get none. Padding comes after clickable, so the tap area includes
 * it.
 */
@Composable
private fun StyleToggle(label: String, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    Text(
        text = label,
        modifier = modifier
            .clipRounded(6.dp)
            .background(if (selected) AppColors.primary else Color.Transparent)
            .clickableItem(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (selected) Color.White else AppColors.textPrimary,
        fontWeight = if (label == "B") FontWeight.Bold else null,
        fontStyle = if (label == "I") FontStyle.Italic else null,
        textDecoration = when (label) {
            "U" -> TextDecoration.Underline
            "S" -> TextDecoration.LineThrough
            else -> null
        },
    )
}

/**
 * The when has no else branch, so every Brush subtype needs a case here. A gradient runs left to
 * right from startColor to endColor.
 */
private fun Brush.toComposeBrush(): ComposeBrush = when (this) {
    is Brush.SolidColor -> androidx.compose.ui.graphics.SolidColor(Color(color))
    is Brush.GradientColor -> ComposeBrush.horizontalGradient(listOf(Color(startColor), Color(endColor)))
}
