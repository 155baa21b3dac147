/*
 * Wraps the Material 3 Switch at a fixed 52 by 32 dp with app colors, leaving the checked state to
 * the caller.
 */
package app.ui.foundation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors

@Composable
fun AppSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Shows only the passed checked value, so the caller must update it in onCheckedChange or the
    // toggle won't move.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier
            .width(52.dp)
            .height(32.dp),
        thumbContent = null,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = AppColors.primaryColor()
        )
    )
}
