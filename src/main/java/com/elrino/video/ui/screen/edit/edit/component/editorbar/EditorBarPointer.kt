/*
 * Adds the editor bar's scroll gesture element to the modifier chain when enabled; when disabled
 * it chains the empty Modifier, so no pointer handling is installed.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Modifier.editorBarPointerInput(
    enabled: Boolean = true,
    onScrollStart: () -> Unit = {},
    onScrollEnd: () -> Unit = {},
    onScroll: (Float) -> Unit,
): Modifier = this.then(
    if (!enabled)
        Modifier
    else EditorBarPointerElement(
        onScrollStart = onScrollStart,
        onScrollEnd = onScrollEnd,
        onScroll = onScroll
    )
    )
