/*
 * Draws a two-tab header with Videos on the left and Images on the right, each taking half the
 * row. A single Boolean drives both tabs as mirror images: it picks each label's colour and style,
 * which tab accepts clicks and which underline each one shows. Clicks only call the supplied
 * callbacks, so the caller must flip isVideoSelected before the highlight moves.
 */
package app.library.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modifier.clipCapsule
import app.theme.ColorDivider
import app.theme.ColorTabSelected
import app.theme.ColorTabUnselected
import app.theme.SelectedTabLabelStyle
import app.theme.TabLabelStyle

/**
 * When isVideoSelected is true the Videos tab is highlighted, and when it is false the Images tab
 * is, so exactly one tab is highlighted at any time.
 */
@Composable
fun LibraryTabSelector(
    isVideoSelected: Boolean,
    onImageTabClick: () -> Unit,
    onVideoTabClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Equal weights split the whole width between the two columns, so Arrangement.Start has no
    // free space left to distribute.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // The selected tab is not clickable
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = !isVideoSelected) { onVideoTabClick() },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.library_tab_videos),
                color = if (!isVideoSelected) ColorTabUnselected else ColorTabSelected,
                style = if (!isVideoSelected) TabLabelStyle else SelectedTabLabelStyle
            )

            // This 2dp capsule bar is filled with ColorTabSelected only while Videos is selected.
            // Otherwise it stays transparent and just holds the thinner divider, so both tabs keep
            // the same height.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .clipCapsule()
                    .then(if (isVideoSelected) Modifier.background(ColorTabSelected) else Modifier),
                contentAlignment = Alignment.Center
            ) {
                if (!isVideoSelected) {
                    // A 1dp divider, centred vertically inside the 2dp box, marks the unselected
                    // tab.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .clipCapsule()
                            .background(ColorDivider)
                    )
                }
            }
        }

        // Mirrors the Videos column with the condition inverted: it is enabled only while Videos
        // is selected, so tapping Images while it is already shown does nothing.
        Column(
            modifier = Modifier
                .weight(1f)
                .clickable(enabled = isVideoSelected) { onImageTabClick() },
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For example, with isVideoSelected false this label gets ColorTabSelected and
            // SelectedTabLabelStyle, while the Videos label gets the unselected pair.
            Text(
                text = stringResource(R.string.library_tab_images),
                color = if (isVideoSelected) ColorTabUnselected else ColorTabSelected,
                style = if (isVideoSelected) TabLabelStyle else SelectedTabLabelStyle
            )

            // Here the filled bar and the divider swap roles: the bar is filled when Images is
            // selected, and the divider appears when Videos is selected.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp)
                    .clipCapsule()
                    .then(if (!isVideoSelected) Modifier.background(ColorTabSelected) else Modifier),
                contentAlignment = Alignment.Center
            ) {
                if (isVideoSelected) {
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .clipCapsule()
                            .background(ColorDivider)
                    )
                }
            }
        }
    }
}
