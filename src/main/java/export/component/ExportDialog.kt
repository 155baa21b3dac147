/*
 * Confirmation dialog shown when leaving after an export. Every control ends in one of the two
 * callbacks. The dialog keeps no state of its own, so the caller hides it by passing showDialog
 * false.
 */
package export.component

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * Asked on back once an export has finished: leaving calls onDismissFinished; staying (or a tap
 * outside) only closes the dialog through onDismiss.
 */
@Composable
fun ExportDialog(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onDismissFinished: () -> Unit,
) {
    // With showDialog false, nothing is composed, and the dialog disappears on the next
    // recomposition.
    if (showDialog) {
        // The cancel button and a tap outside both call onDismiss, so the caller cannot tell them
        // apart.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(text = stringResource(R.string.export_dialog_title)) },
            text = { Text(text = stringResource(R.string.export_dialog_message)) },
            confirmButton = {
                TextButton(onClick = onDismissFinished) {
                    Text(text = stringResource(R.string.export_dialog_confirm))
                }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) {
                    Text(text = stringResource(R.string.export_dialog_cancel))
                }
            },
        )
    }
}
