/*
 * Builds the edit screen's top bar: a back-enabled bar with an empty title whose action area holds
 * one export icon wired to the caller's callback.
 */
package app.ui.edit

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.ui.modifier.ModifierClickable
import app.ui.topbar.BasicTopBarWithBack

@Composable
fun EditTopBar(onBackClick: () -> Unit, onExportClick: () -> Unit) {
    BasicTopBarWithBack(
        title = "",
        onBackClick = onBackClick
    ) {
        // The icon itself is the tap target, sized 28dp through the custom clickable modifier; a
        // tap calls onExportClick, and the export string serves as its content description.
        Icon(
            painter = painterResource(DrawableIds.icExport),
            contentDescription = stringResource(ResourceIds.export),
            modifier = ModifierClickable.customClickable(
                Modifier.size(
                    28.dp
                ), onClick = { onExportClick() }
            ),
            tint = AppColors.getIconTint()
        )
    }
}
