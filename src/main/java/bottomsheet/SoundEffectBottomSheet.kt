/*
 * Shows a bottom sheet listing every SoundItem as a tappable row and reports the tapped item
 * through onImport. BaseEditBottomSheet receives the visibility flag, the dismiss callback and the
 * localized title unchanged, and the sheet keeps no state of its own. An analytics event is logged
 * when the list content enters composition.
 */
package bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.sound.SoundItem
import app.theme.AppColors
import app.utils.logEvent

/**
 * The bundled sound effects; tapping one hands it to onImport, which adds it as an audio overlay.
 */
@Composable
fun SoundEffectBottomSheet(
    visible: Boolean,
    onDismiss: () -> Unit,
    onImport: (SoundItem) -> Unit,
) {
    BaseEditBottomSheet(visible, onDismiss, stringResource(R.string.sound_effects)) {
        // Keyed on Unit, so the event is logged once each time this content enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { logEvent("sound_fx_pop_up") }
        Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            // One row per entry of SoundItem.all, in list order, so an empty list leaves the
            // column blank. A tap only calls onImport and does not dismiss the sheet, so closing
            // it after a pick is up to the caller.
            SoundItem.all.forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onImport(item) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The leading icon has a null content description, so accessibility services
                    // read only the name and the add icon's label.
                    Icon(
                        painter = painterResource(R.drawable.ic_sound_effect),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.primary,
                    )
                    // weight(1f) gives the name all remaining width, which pushes the add icon to
                    // the row's end.
                    Text(text = item.name(), modifier = Modifier.weight(1f), color = AppColors.textPrimary)
                    Icon(
                        painter = painterResource(R.drawable.ic_add),
                        contentDescription = stringResource(R.string.add),
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.primary,
                    )
                }
            }
        }
    }
}
