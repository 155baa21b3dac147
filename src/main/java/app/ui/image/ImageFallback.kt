/*
 * A composable that draws only a light grey box over whatever space the caller's modifier gives
 * it, with no content inside.
 */
package app.ui.image

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Grey stand-in drawn while an image loads or when it can't be loaded. */
@Composable
fun ImageFallback(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(Color.LightGray))
}
