package app.ui.edit

import app.motion.h_2
import androidx.compose.runtime.Composable
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.ui.modifier.ModifierClickable
import app.ui.topbar.TopBar
import g3.i_2
import k4.c_2
import k4.g_2
import r2.r_2

/**
 * Top bar with an empty title whose only action is the export icon, which calls onExportClick.
 */
@Composable
fun EditTopBar(onBackClick: () -> Unit, onExportClick: () -> Unit) {
    TopBar(
        title = "",
        onBackClick = onBackClick
    ) {
        // Tint comes from AppColors and the content description from ResourceIds.export.
        r_2.a(
            painter = c_2.c(DrawableIds.icExport),
            contentDescription = g_2.a(ResourceIds.export),
            modifier = ModifierClickable.customClickable(
                androidx.compose.foundation.layout.f_2.o(
                    i_2.a_5,
                    h_2.g(28f)
                ), onClick = { onExportClick() }
            ),
            tint = AppColors.getIconTint()
        )
    }
}
