/*
 * Shows a delete confirmation only while visible is true. The confirm button calls onConfirm. The
 * close button and any dismiss request both call onDismiss.
 */
package app.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R

/**
 * Asks before a deletion. Stateless: the caller owns visibility, and neither button hides the
 * dialog by itself.
 */
@Composable
fun ConfirmDeleteDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    if (visible) {
        // The title and the confirm button use the same delete string.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(R.string.delete)) },
            text = { Text(stringResource(R.string.confirm_delete_message)) },
            confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.delete)) } },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) } },
        )
    }
}
