/*
 * Stacks a full-width spacer, sized by staticStatusBarPadding, above the caller's content, so the
 * content always starts below that padding.
 */
package app.ui.topbar

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.staticStatusBarPadding

@Composable
fun BaseTopBar(
    content: @Composable () -> Unit
) {
    Column {
        // Reserves the status bar height above the content
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .staticStatusBarPadding()
        )
        content()
    }
}

/**
 * Lowercase alias that only forwards to BaseTopBar.
 */
@Composable
fun baseTopBar(content: @Composable () -> Unit) {
    BaseTopBar(content)
}
