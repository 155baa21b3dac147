/*
 * Draws the round capture button, a fixed 64dp ring with a 3dp border that calls onClick on any
 * tap. In image mode it is filled with a plain disc; in every other mode it holds
 * RecordAnimatedIcon, which is told whether recording is under way. Only uiState.cameraCaptureMode
 * and uiState.recordState are read.
 */
package app.camera.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.capture.CaptureMode
import app.ui.modifier.clipCircle
import app.theme.AppColors
import camera.state.CameraUiState
import camera.state.RecordState

@Composable
fun CameraRecordButton(
    uiState: CameraUiState,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The clip comes before clickable, so the touch ripple stays inside the circle.
    Box(
        modifier = modifier
            .size(64.dp)
            .clipCircle()
            .clickable { onClick() }
            .border(
                width = 3.dp,
                color = AppColors.recordBorderColor,
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        // In image mode a 52dp filled disc sits inside the 64dp ring, leaving a 3dp gap inside the
        // 3dp border. Any other mode shows the animated icon instead.
        if (uiState.cameraCaptureMode == CaptureMode.Image) {
            // The disc has no click handling of its own, so taps on it reach the parent box's
            // clickable.
            Spacer(
                modifier = Modifier
                    .size(52.dp)
                    .clipCircle()
                    .background(AppColors.captureButtonColor)
            )
        } else {
            // Gets a bare Modifier, because the caller's modifier is already applied to the outer
            // box.
            RecordAnimatedIcon(
                uiState.recordState is RecordState.Recording,
                Modifier
            )
        }
    }
}
