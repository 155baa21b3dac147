/*
 * Holds one immutable snapshot of the camera screen: lens, capture mode, flash, timer, rotation,
 * time limit and recording progress.
 */
package camera.state

import androidx.camera.core.CameraSelector
import app.capture.CaptureMode
import app.capture.CaptureTimeLimit
import app.capture.FlashMode
import app.capture.TimerMode

/**
 * Defaults give a first state of back lens, video mode, flash and timer off, no time limit and no
 * segments.
 */
data class CameraUiState(
    val cameraId: Int = CameraSelector.LENS_FACING_BACK,
    val cameraCaptureMode: CaptureMode = CaptureMode.Video,
    val showCapturedMedia: Boolean = false,
    val flashMode: FlashMode = FlashMode.Off,
    val timerMode: TimerMode = TimerMode.TimerOff,
    val deviceRotationDegrees: Int = 0,
    val timerCountdown: Int = 0,
    val captureTimeLimit: CaptureTimeLimit = CaptureTimeLimit.Unlimited,
    val recordState: RecordState = RecordState.NotRecording,
    val recordSegments: List<RecordingSegment> = listOf()
)
