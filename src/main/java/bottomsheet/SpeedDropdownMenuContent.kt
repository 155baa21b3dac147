package bottomsheet

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.Composable
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.R
import app.theme.TextColor

/**
 * Menu actions for the speed sheet. speed is read at click time, so the latest slider value
 * is applied.
 */
class SpeedDropdownMenuContent(
    private val speed: MutableFloatState,
    private val onApplySpeedChange: (Float) -> Unit,
    private val onApplySpeedAll: (Float) -> Unit,
    private val onDismiss: () -> Unit,
) {
    /**
     * Applies the speed first, then closes the whole sheet, not only the menu.
     */
    fun applySpeed() {
        onApplySpeedChange(speed.floatValue)
        onDismiss()
    }
    /**
     * Same order as applySpeed, but passes the value to the all-segments callback.
     */
    fun applySpeedAll() {
        onApplySpeedAll(speed.floatValue)
        onDismiss()
    }
    @Composable
    fun drawDropdownMenu() {
        // Apply Speed to All Option
        DropdownMenuItem(
            text = {
                Text(
                    text = stringResource(R.string.apply_speed_all),
                    color = TextColor
                )
            },
            onClick = { applySpeedAll() }
        )
        // Apply Speed to the current segment
        DropdownMenuItem(
            text = {
                Text(
                    text = stringResource(R.string.apply_speed),
                    color = TextColor
                )
            },
            onClick = { applySpeed() }
        )
    }
}
