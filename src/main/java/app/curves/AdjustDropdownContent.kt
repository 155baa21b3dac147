/*
 * Emits two bare DropdownMenuItem entries with no container of its own, so the caller's menu lays
 * them out. Neither item holds state. Each click passes along the adjustState given at the latest
 * recomposition.
 */
package app.curves

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.colortint.AdjustState
import app.theme.AppColors

/**
 * The adjust sheet's apply menu: hands adjustState to all segments or to the current one, then
 * closes the sheet.
 */
@Composable
fun AdjustDropdownContent(
    onConfirmAllSegments: (AdjustState) -> Unit,
    onDismissRequest: () -> Unit,
    onConfirmCurrentSegment: (AdjustState) -> Unit,
    adjustState: AdjustState,
) {
    // The confirm callback runs before onDismissRequest, so adjustState is handed over while the
    // menu is still open and is never lost to the close.
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.apply_to_all_segments), color = AppColors.textPrimary) },
        onClick = {
            onConfirmAllSegments(adjustState)
            onDismissRequest()
        }
    )
    // Same confirm-then-dismiss order as the first item, but the state goes only to the current
    // segment.
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.apply_to_current_segment), color = AppColors.textPrimary) },
        onClick = {
            onConfirmCurrentSegment(adjustState)
            onDismissRequest()
        }
    )
}
