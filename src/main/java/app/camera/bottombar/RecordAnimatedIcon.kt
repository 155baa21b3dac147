/*
 * Draws a 20dp square in the record indicator colour. Its corner radius animates to 6dp while
 * recording and back to 50dp otherwise, and each intermediate radius is passed to
 * ModifierHelper.clipRounded.
 */
package app.camera.bottombar

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.modifier.ModifierHelper
import app.theme.AppColors

@Composable
fun RecordAnimatedIcon(isRecording: Boolean, modifier: Modifier = Modifier) {
    // Target is 6 dp while recording and 50 dp otherwise; clipRounded receives the animated
    // value, not the target.
    val cornerRadius by animateDpAsState(if (isRecording) 6.dp else 50.dp, label = "")
    // At 50dp the radius is well beyond the square's 10dp half side.
    Spacer(
        modifier = ModifierHelper.clipRounded(modifier.size(20.dp), cornerRadius)
            .background(AppColors.recordIndicator())
    )
}
