package export.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * Shown on back once an export has finished: it tells where the video is. OK calls
 * onDismissFinished; a tap outside only closes it through onDismiss.
 */
@Composable
fun ExportDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onDismissFinished: () -> Unit,
) {
    if (showDialog) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(text = stringResource(R.string.export_dialog_title)) },
            text = { Text(text = stringResource(R.string.export_dialog_message)) },
            confirmButton = {
                TextButton(onClick = onDismissFinished) {
                    Text(text = stringResource(R.string.export_dialog_confirm))
                }
            },
        )
    }
}
