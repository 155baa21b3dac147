/*
 * Holds the camera screen's state in two flows, one for UI state and one for the list of captured
 * media, and changes them only through its methods. The screen reads uiState and galleryState and
 * calls these methods. Recorder events reach onCameraEvent, which moves recordState through
 * Recording, Paused and Finished and adds finished videos to the list. Photos are saved on an IO
 * coroutine, and each saved photo joins the list only if it gets a URI.
 */
package app.camera

import android.graphics.Bitmap
import androidx.camera.core.CameraSelector
import androidx.camera.video.VideoRecordEvent
import androidx.lifecycle.viewModelScope
import app.capture.CaptureMode
import app.capture.CaptureTimeLimit
import app.capture.CapturedImage
import app.capture.CapturedMedia
import app.capture.CapturedVideo
import app.capture.FlashMode
import app.capture.TimerMode
import app.ui.base.BaseViewModel
import camera.state.CameraUiState
import camera.state.RecordState
import capture.save.BitmapSaver
import media.model.ImageItem
import media.model.MediaItem
import media.model.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CameraViewModel(
    private val bitmapSaver: BitmapSaver
) : BaseViewModel() {
    private val uiStateFlow = MutableStateFlow(CameraUiState())
    val uiState = uiStateFlow.asStateFlow()

    private val galleryItemsFlow = MutableStateFlow<List<CapturedMedia>>(emptyList())
    val galleryState = galleryItemsFlow.asStateFlow()

    /**
     * Appends the duration and thumbnail as one pair after the earlier segments, so repeated calls
     * build up the list in order.
     */
    fun onVideoCaptured(durationMillis: Long, thumbnail: Bitmap) {
        uiStateFlow.update { uiState ->
            uiState.copy(
                recordSegments = uiState.recordSegments.plus(durationMillis to thumbnail)
            )
        }
    }

    fun saveBitmap(bitmap: Bitmap) {
        // Saving runs off the main thread. If the saver returns null, the photo is dropped and no
        // error is reported.
        viewModelScope.launch(Dispatchers.IO) {
            val uri = bitmapSaver.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG)
            if (uri != null) {
                galleryItemsFlow.update { it.plus(CapturedImage(uri = uri)) }
            }
        }
    }

    fun updateGalleryItems(galleryItems: List<MediaItem>) {
        // Items that are neither ImageItem nor VideoItem are skipped. The rest are appended after
        // the current entries, so passing the same items twice lists them twice.
        galleryItemsFlow.value = galleryItemsFlow.value.plus(galleryItems.mapNotNull { item ->
            when (item) {
                is ImageItem -> CapturedImage(uri = item.uri)
                is VideoItem -> CapturedVideo(uri = item.uri, durationMillis = item.duration)
                else -> null
            }
        })
    }

    fun changeCaptureMode(cameraCaptureMode: CaptureMode) {
        uiStateFlow.update { it.copy(cameraCaptureMode = cameraCaptureMode) }
    }

    fun deleteCapturedMedia(capturedMedia: CapturedMedia) {
        // minus removes only the first equal entry; if nothing matches, the list is unchanged.
        galleryItemsFlow.value = galleryItemsFlow.value.minus(capturedMedia)
    }

    fun reset() {
        // Builds a fresh default state and carries over only the capture mode.
        uiStateFlow.update { CameraUiState(cameraCaptureMode = it.cameraCaptureMode) }
        galleryItemsFlow.value = emptyList()
    }

    fun switchLensFacing() {
        // Any id other than the front lens becomes front, so two calls in a row return to the
        // starting lens.
        uiStateFlow.update {
            it.copy(
                cameraId = if (it.cameraId == CameraSelector.LENS_FACING_FRONT) CameraSelector.LENS_FACING_BACK else CameraSelector.LENS_FACING_FRONT,
            )
        }
    }

    fun toggleFlash() {
        val values = FlashMode.entries
        // Moves to the next entry and wraps around: the last entry has ordinal size - 1, and (size
        // - 1 + 1) % size is 0, which is the first entry.
        val index = (uiState.value.flashMode.ordinal + 1) % values.size
        uiStateFlow.update { state -> state.copy(flashMode = values[index]) }
    }

    fun toggleTimer() {
        val values = TimerMode.entries
        // Uses the same wrap-around cycle as toggleFlash, over the TimerMode entries.
        val index = (uiState.value.timerMode.ordinal + 1) % values.size
        uiStateFlow.update { state -> state.copy(timerMode = values[index]) }
    }

    fun updateCaptureTimeLimit(captureTimeLimit: CaptureTimeLimit) {
        uiStateFlow.update { state -> state.copy(captureTimeLimit = captureTimeLimit) }
    }

    fun onCameraEvent(event: VideoRecordEvent) {
        // Recorded duration converted from nanoseconds to milliseconds
        val millis = event.recordingStats.recordedDurationNanos / 1_000_000
        // The division above truncates, so 1_999_999 ns becomes 1 ms. Event types not matched
        // below leave the state as it is.
        when (event) {
            is VideoRecordEvent.Start,
            is VideoRecordEvent.Resume -> {
                uiStateFlow.update { state ->
                    state.copy(recordState = RecordState.Recording(millis))
                }
            }

            is VideoRecordEvent.Status -> {
                // Status ticks only refresh the elapsed time. A paused recording stays Paused, and
                // any other state becomes Recording.
                uiStateFlow.update { state ->
                    val tick = if (state.recordState is RecordState.Paused) {
                        RecordState.Paused(millis)
                    } else {
                        RecordState.Recording(millis)
                    }
                    state.copy(recordState = tick)
                }
            }

            is VideoRecordEvent.Pause -> {
                uiStateFlow.update { state ->
                    state.copy(recordState = RecordState.Paused(millis))
                }
            }

            is VideoRecordEvent.Finalize -> {
                // The finalized recording's URI and duration are added to the gallery list, unless
                // it ended before any data was written (a recording cut by a lens switch keeps its
                // file).
                val uri = event.outputResults.outputUri
                if (event.error != VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA) {
                    galleryItemsFlow.value = galleryItemsFlow.value.plus(
                        CapturedVideo(
                            uri = uri,
                            durationMillis = millis
                        )
                    )
                }
                // Finished is set whether or not the video joined the list, with 0 as its time.
                uiStateFlow.update { state ->
                    state.copy(recordState = RecordState.Finished(0L, uri))
                }
            }
        }
    }

    fun updateUiState(cameraUiState: CameraUiState) {
        // Replaces the whole state, overwriting any change made since the caller read it.
        uiStateFlow.value = cameraUiState
    }
}
