/*
 * Draws the trailing action of the export top bar, picking one of two controls from the export
 * status. The status comes from the ExportState given at construction. Both controls call the same
 * onAction callback, so the caller decides what a tap means in each status.
 */
package app.export

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.modifier.cornerClip

/**
 * Holds no state of its own, so it reflects status changes only when rebuilt during composition,
 * as ExportScreen does.
 */
class ExportButtonContent(
    private val state: ExportState,
    private val onAction: () -> Unit
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun drawButton() {

        // Done shows tappable text. The 50dp cap with an endless marquee scrolls a wide label
        // instead of wrapping it.
        if (state.status is ExportStatus.Done) {

            Text(
                text = stringResource(id = R.string.done),
                modifier = Modifier
                    .cornerClip(2.dp)
                    .clickable(onClick = onAction)
                    .padding(2.dp)
                    .widthIn(max = 50.dp)
                    .basicMarquee(iterations = Int.MAX_VALUE),
                color = AppColors.primary,
                style = AppTextStyles.textStyleD(),
            )

        } else {

            // Every other status, Idle, Progress and Error included, shows a 30dp close icon.
            IconButton(
                onClick = onAction,
                modifier = Modifier.size(30.dp)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = null
                )
            }
        }
    }
}
