/*
 * Wraps the Material 3 DropdownMenu in a locally altered theme so that the menu draws with a
 * transparent container and 16 dp rounded corners. Callers supply the expansion state, the
 * dismissal callback and the item column. The theme overrides apply only inside this composable.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * 기본 드롭다운 메뉴 컴포넌트
 */
@Composable
fun BaseDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    val colors = MaterialTheme.colorScheme
    val shapes = MaterialTheme.shapes
    
    // DropdownMenu takes its default container colour from surfaceContainer and its shape from the
    // extraSmall shape. Changing those two slots restyles the menu without passing colours or
    // shapes directly. Items in content also see the changed theme.
    MaterialTheme(
        colorScheme = colors.copy(surfaceContainer = Color.Transparent),
        shapes = shapes.copy(extraSmall = RoundedCornerShape(16.dp))
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = modifier
                .background(Color.Transparent)
        ) {
            content()
        }
    }
}
