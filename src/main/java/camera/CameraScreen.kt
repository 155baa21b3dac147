/*
 * Builds a stateless camera screen: the live preview, overlay controls, mode and time-limit
 * pickers, a captured-media panel, a bottom capture bar with a banner ad, and a countdown overlay.
 * Everything it shows comes from uiState and capturedMedia, and every user action goes out through
 * a callback. Visibility is driven by two fields: a non-zero timerCountdown hides most controls,
 * and a Recording recordState also hides the top controls and pickers. Close and done clicks log
 * an EventTracker event before calling their callback.
 */
package camera

import ads.manager.AdManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import ads.manager.renderBannerAdContent
import app.ui.base.BaseScreen
import app.capture.CaptureMode
import app.capture.CaptureTimeLimit
import app.capture.CapturedMedia
import app.camera.bottombar.CameraBottomBar
import app.camera.bottombar.CameraModePicker
import app.camera.bottombar.CameraTimeLimitPicker
import app.camera.bottombar.CameraTopBar
import app.camera.bottombar.CapturedMediaView
import androidx.camera.view.PreviewView
import camera.state.CameraUiState
import camera.state.RecordState
import app.ui.topbar.baseTopBar
import app.analytics.EventTracker
import app.theme.AppTextStyles

/**
 * Every parameter has a default and each callback defaults to a no-op, so the screen can be called
 * with no arguments, and any unconnected action simply does nothing.
 */
@Composable
fun CameraScreen(
    previewView: PreviewView = PreviewView(
        LocalContext.current
    ),
    uiState: CameraUiState = CameraUiState(),
    capturedMedia : List<CapturedMedia> = listOf(),
    onUiStateChange:(CameraUiState)->Unit = {},
    onCloseClick:()-> Unit= {},
    onRestartClick : ()->Unit = {},
    onSwitchCameraClick : ()->Unit = {},
    onToggleFlash : ()->Unit = {},
    onToggleTimer : ()->Unit = {},
    onModeChange : (CaptureMode) -> Unit = {},
    onTimeLimitChange : (CaptureTimeLimit) -> Unit = {},
    onRecordClick: () -> Unit = {},
    onTakePhotoClick: () -> Unit = {},
    onDeleteMedia: (CapturedMedia) -> Unit = {},
    onDoneClick: () -> Unit = {},
    onOpenLibrary: () -> Unit = {},
) {
 baseTopBar() {
     // Takes two slots: the content lambda holds the bottom bar and banner, and the trailing
     // lambda holds the layered preview stack.
     BaseScreen.drawBaseScreenWithColor(
         content = {
            Column {
                // This screen keeps no state of its own; it opens the captured-media panel by
                // handing a copied uiState to onUiStateChange.
                CameraBottomBar(
                    state = uiState,
                    thumbnails=capturedMedia,
                    onRecordClick = {
                        onRecordClick()},
                    onTakePhotoClick = {onTakePhotoClick()},
                    onDoneClick = {
                        EventTracker.logEvent("camera_scr_done_click")
                        onDoneClick()},
                    onThumbnailClick = {
                        onUiStateChange(
                            uiState.copy(
                                showCapturedMedia = true
                            )
                        )
                    },
                    isVisible = (uiState.timerCountdown
                        == 0),
                )

                // The banner is not behind any condition, so it stays rendered during a countdown
                // and while recording, unlike the controls around it.
                renderBannerAdContent(AdManager.bannerAll)
            }
         }
     ){
         // Children are drawn in declaration order, so the preview comes first and the top bar,
         // pickers and media panel paint over it.
         Box (
             modifier = Modifier.fillMaxSize()
         ){
             // The factory runs only when the view is first created, so a different
             // previewView passed on a later recomposition is not swapped in.
             AndroidView(
                 factory = { previewView },
                 modifier = Modifier.fillMaxSize(),
             )
             // Unlike the bottom bar, the controls here also hide while recording, and the
             // exit/restart menu is offered only once something has been captured.
             CameraTopBar(
                 uiState = uiState,
                 onBackClick = { EventTracker.logEvent("camera_scr_close_click")
                     onCloseClick() },
                 onRestartClick = { onRestartClick()},
                 onSwitchCameraClick = { onSwitchCameraClick() },
                 onToggleFlash = {
                      onToggleFlash()
                 },
                 onToggleTimer = { onToggleTimer() },
                 modifier = Modifier.align(Alignment.TopCenter),
                 menuEnabled = capturedMedia.isNotEmpty(),
                 showControls = (uiState.timerCountdown ==0 &&
                     uiState.recordState !is RecordState.Recording),
                 onRecordClick = {
                    onRecordClick()
                 }
             )
             // Mode and time-limit controls appear only without a countdown and while not
             // recording, so the capture mode cannot be switched mid-recording from here.
             if (uiState.recordState !is RecordState.Recording && uiState.timerCountdown == 0) {
                 // Stacks, from top to bottom, the time-limit picker, then the mode picker, then
                 // the captured-media panel, anchored to the bottom centre with 16dp of padding.
                 Column(
                     modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp)
                 ) {
                     // The time-limit picker only applies to video; its choice is passed through
                     // onTimeLimitChange.
                     AnimatedVisibility(visible = uiState.cameraCaptureMode == CaptureMode.Video) {
                         // selectedLimit is read from uiState, and a pick only calls
                         // onTimeLimitChange, so the highlighted limit changes only after the
                         // caller updates uiState.captureTimeLimit.
                         CameraTimeLimitPicker(
                             modifier = Modifier.padding(bottom = 12.dp),
                             selectedLimit = uiState.captureTimeLimit,
                             onValueChanged = {
                                 onTimeLimitChange(it)
                             },
                         )
                     }

                     // Each mode button sends a fixed CaptureMode value, and the shown mode is
                     // read back from uiState. A tap on Image while in Video therefore has no
                     // visible effect until the caller supplies a new uiState.
                     CameraModePicker(
                         modifier = Modifier,
                         mode = uiState.cameraCaptureMode,
                         onVideoClick = { onModeChange(CaptureMode.Video) },
                         onImageClick = { onModeChange(CaptureMode.Image) },
                         onOpenLibrary = { onOpenLibrary() },
                     )

                     // Needs both the flag and a non-empty list. If the last item is deleted, the
                     // panel hides while showCapturedMedia can stay true, so it would reappear as
                     // soon as new media arrives.
                     AnimatedVisibility(visible = uiState.showCapturedMedia && capturedMedia.isNotEmpty()) {
                         // Deletion only reports the item through onDeleteMedia, and removing it
                         // from capturedMedia is up to the caller. Hiding clears showCapturedMedia
                         // on a copy of uiState.
                         CapturedMediaView(
                             capturedMedia = capturedMedia,
                             onDeleteClick = {
                                 onDeleteMedia(it)
                             },
                             onHideClick = {
                                 onUiStateChange(
                                     uiState.copy(
                                         showCapturedMedia = false
                                     )
                                 )
                             },
                             modifier = Modifier.padding(top = 16.dp),
                         )
                     }
                 }
             }
         }
     }
 }
 // Drawn after the base screen so it sits on top of it; shows the timer countdown while it runs,
 // the same condition that hides the bottom controls.
 if (uiState.timerCountdown != 0) {
     Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
         // Shows the raw countdown integer, for example 3 as "3". Because the guard is != 0, a
         // negative value would also be shown. The style is 120-size, weight-600 white text with a
         // 35%-alpha black shadow blurred by 12.
         Text(
             text = "${uiState.timerCountdown}",
             style = AppTextStyles.buildTextStyle(size = 120, weight = 600, color = Color.White).copy(
                 shadow = Shadow(color = Color.Black.copy(alpha = 0.35f), blurRadius = 12f)
             ),
         )
     }
 }
}
