/*
 * Runs the camera screen. onViewCreated builds a PreviewView and a LifecycleCameraController, and
 * ComposeView hands both to CameraScreen, whose callbacks drive photo capture, video recording and
 * lens switching. CameraViewModel's uiState holds the shared state: the fragment reads the current
 * snapshot through .value and writes back modified copies. A photo goes through an optional torch
 * warm-up and countdown, then takePicture, mirroring for the front lens and saveBitmap. A video
 * goes through storage and audio permission checks and a countdown to a file under DCIM; its
 * events reach onRecordEvent, which on Finalize scans the file, grabs a frame and clears
 * activeRecording.
 */
package com.elrino.video.ui.screen.camera.camera

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.activity.compose.BackHandler
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.StandInCamera
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.camera.view.video.AudioConfig
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import ads.manager.AdManager
import bottomsheet.LibraryBottomSheet
import com.elrino.video.R
import com.elrino.video.platform.app.App
import app.capture.CaptureTimeLimit
import app.capture.FlashMode
import app.capture.TimerMode
import camera.state.CameraUiState
import camera.state.RecordState
import app.ui.dialog.ConfirmDeleteDialog
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.ui.library.LibraryViewModel
import media.model.ImageItem
import media.model.VideoItem
import app.navext.navigateBack
import app.navext.safeNavigate
import camera.CameraScreen
import app.analytics.EventTracker
import app.utils.collectInFragment
import app.camera.CameraViewModel

class CameraFragment : BaseFragment() {
    /**
     * Scoped to the nav_camera graph, so other destinations in that graph share this instance and
     * its captured media.
     */
    private val cameraViewModel: CameraViewModel by hiltNavGraphViewModels(R.id.nav_camera)
    private val libraryViewModel: LibraryViewModel by activityViewModels()

    /**
     * Both are lateinit and first assigned in onViewCreated, so ComposeView and every capture path
     * must only run after the view is created.
     */
    private lateinit var cameraController: LifecycleCameraController
    private lateinit var previewView: PreviewView
    /**
     * Non-null from the start of a recording until its Finalize event; onRecordClicked treats null
     * as "nothing to stop, pause or resume".
     */
    private var activeRecording: Recording? = null
    /**
     * Keeps the torch following the flash setting during a recording and is cancelled on Finalize.
     */
    private var flashJob: Job? = null
    /**
     * Polls the elapsed time of the current recording against the capture limit; it is cancelled
     * before each new recording starts and after the finished video's frame is captured.
     */
    private var timeLimitJob: Job? = null
    /**
     * Holds the coroutine of the latest photo or video start, so the countdown BackHandler can
     * cancel it before the shot or recording begins.
     */
    private var timerJob: Job? = null

    // Without a camera device (as under Robolectric) nothing is bound, and captures go through the
    // stand-in.
    private val hasCameraDevice: Boolean
        get() = requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    @Composable
    override fun ComposeView() {
        var showDeleteDialog by remember { mutableStateOf(false) }
        val uiState by cameraViewModel.uiState.collectAsState()
        var showLibrary by remember { mutableStateOf(false) }

        // Back press stops an active recording
        BackHandler(enabled = uiState.recordState is RecordState.Recording) {
            // Stopping delivers a Finalize event to onRecordEvent, which does the cleanup.
            try {
                activeRecording?.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Back press cancels a running countdown
        BackHandler(enabled = uiState.timerCountdown != 0) {
            // Cancelling the coroutine during its delay skips both the remaining countdown and the
            // capture or recording that follows it.
            timerJob?.cancel()
            // The torch lit for a flash shot goes off with the cancelled capture.
            cameraController.enableTorch(false)
            // The countdown is reset here because the cancelled loop never reaches its own reset
            // to 0.
            cameraViewModel.updateUiState(uiState.copy(timerCountdown = 0))
        }

        // CameraScreen gets the live PreviewView; its record and photo callbacks go through this
        // fragment, and every other change goes straight to the view model.
        CameraScreen(
            previewView = previewView,
            uiState = uiState,
            capturedMedia = cameraViewModel.galleryState.collectAsState().value,
            onUiStateChange = cameraViewModel::updateUiState,
            onCloseClick = { navigateBack() },
            onRestartClick = { cameraViewModel.reset() },
            onSwitchCameraClick = ::switchCameraLens,
            onToggleFlash = cameraViewModel::toggleFlash,
            onToggleTimer = cameraViewModel::toggleTimer,
            onModeChange = cameraViewModel::changeCaptureMode,
            onTimeLimitChange = cameraViewModel::updateCaptureTimeLimit,
            onRecordClick = { onRecordClicked(uiState) },
            onTakePhotoClick = ::captureImage,
            onDeleteMedia = cameraViewModel::deleteCapturedMedia,
            onDoneClick = { safeNavigate(CameraFragmentDirections.actionToCameraPreview()) },
            onOpenLibrary = { showLibrary = true }
        )

        ConfirmDeleteDialog(
            visible = showDeleteDialog,
            onDismiss = { showDeleteDialog = false },
            onConfirm = { showDeleteDialog = false }
        )

        if (showLibrary) {
            Box(modifier = Modifier.fillMaxSize()) {
                // While the library sheet is open, this draws a full-width black strip as tall as
                // the navigation bar inset.
                Spacer(
                    modifier = Modifier.fillMaxWidth().background(color = Color.Black).navigationBarsPadding()
                )
            }
        }

        // The providers read libraryViewModel.items.value each time they are called, so the sheet
        // sees the gallery as it stands when opened, not as it was at composition time.
        LibraryBottomSheet(
            isVisible = showLibrary,
            onDismissRequest = { showLibrary = false },
            imagesProvider = { libraryViewModel.items.value.filterIsInstance<ImageItem>() },
            videosProvider = { libraryViewModel.items.value.filterIsInstance<VideoItem>() },
            onImport = { cameraViewModel.updateGalleryItems(it) }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Banner ads are loaded in onViewCreated and shown again when this screen is destroyed.
        AdManager.bannerAll.showBanner(App.instance)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEvent("camera_scr")
        previewView = PreviewView(requireContext())
        cameraController = LifecycleCameraController(requireContext()).apply {
            // Both capture use cases are enabled so one controller can take photos and record
            // video without rebinding.
            setEnabledUseCases(CameraController.IMAGE_CAPTURE or CameraController.VIDEO_CAPTURE)
        }
        previewView.controller = cameraController
        // Binding ties the camera to the view lifecycle, so it opens and closes with the view
        // rather than the fragment.
        if (hasCameraDevice) cameraController.bindToLifecycle(viewLifecycleOwner)
        // The lens comes from the saved cameraId, so a recreated view reopens the lens last
        // chosen.
        cameraController.cameraSelector =
            if (cameraViewModel.uiState.value.cameraId == CameraSelector.LENS_FACING_FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

        libraryViewModel.loadGallery()
        AdManager.bannerAll.loadAds(App.instance)
    }


    /**
     * The camera permission is only requested here; audio and storage are requested when recording
     * starts.
     */
    override fun requestRequiredPermissions() {
        super.requestRequiredPermissions()
        if (!isPermissionGranted(Manifest.permission.CAMERA)) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun captureImage() {
        // Everything runs in one coroutine stored in timerJob, so a back press during the torch
        // delay or countdown cancels the whole capture.
        timerJob = lifecycleScope.launch {
            // Back camera with flash on: light the torch shortly before the shot
            if (cameraViewModel.uiState.value.cameraId == CameraSelector.LENS_FACING_BACK && cameraViewModel.uiState.value.flashMode == FlashMode.On) {
                // The torch is lit before the countdown, so with a timer it stays on through the
                // countdown as well as the extra 300 ms.
                cameraController.enableTorch(true)
                delay(300)
            }
            if (cameraViewModel.uiState.value.timerMode != TimerMode.TimerOff) {
                // Counts down one value per second; for example, seconds() of 3 shows 3, 2 and 1,
                // then resets to 0 after 3 s. A value below 1 skips the loop.
                for (i in cameraViewModel.uiState.value.timerMode.seconds() downTo 1) {
                    cameraViewModel.updateUiState(cameraViewModel.uiState.value.copy(timerCountdown = i))
                    delay(1000)
                }
                cameraViewModel.updateUiState(cameraViewModel.uiState.value.copy(timerCountdown = 0))
            }

            takePicture(
                object : ImageCapture.OnImageCapturedCallback() {
                    // The torch is turned off on success and on error, so it never stays lit after
                    // a flash shot.
                    override fun onCaptureSuccess(image: ImageProxy) {
                        cameraController.enableTorch(false)
                        var bitmap = image.toBitmap()
                        // A cameraId of 0 means the front camera, the same test used to pick the
                        // selector in onViewCreated and switchCameraLens. All three places must
                        // agree.
                        val isFrontCamera = cameraViewModel.uiState.value.cameraId == CameraSelector.LENS_FACING_FRONT
                        // Mirror front camera shots
                        if (isFrontCamera) {
                            // A scale of -1 on x flips the image left-to-right; the last
                            // createBitmap argument turns on filtering for the transformed copy.
                            val matrix = Matrix().apply {
                                postScale(-1f, 1f)
                            }
                            bitmap = Bitmap.createBitmap(
                                bitmap,
                                0,
                                0,
                                bitmap.width,
                                bitmap.height,
                                matrix,
                                true
                            )
                        }
                        cameraViewModel.saveBitmap(bitmap)
                        // The ImageProxy is closed only after the bitmap has been built from it
                        // and passed on, which releases the buffer for the next capture.
                        image.close()
                    }

                    override fun onError(exception: ImageCaptureException) {
                        super.onError(exception)
                        cameraController.enableTorch(false)
                    }
                }
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun startVideoRecording() {
        // Stored in timerJob like a photo capture, so the countdown BackHandler can cancel a
        // recording before it starts.
        timerJob = lifecycleScope.launch {
            if (!isPermissionGranted(Manifest.permission.RECORD_AUDIO)) {
                // Recording stops here; if the user grants the permission, audioPermissionLauncher
                // calls this method again from the start, countdown included.
                audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                return@launch
            }
            if (cameraViewModel.uiState.value.timerMode != TimerMode.TimerOff) {
                for (i in cameraViewModel.uiState.value.timerMode.seconds() downTo 1) {
                    cameraViewModel.updateUiState(cameraViewModel.uiState.value.copy(timerCountdown = i))
                    delay(1000)
                }
                cameraViewModel.updateUiState(cameraViewModel.uiState.value.copy(timerCountdown = 0))
            }

            // Files go to DCIM/VideoEditor, created on first use, and are named Video_ followed by
            // the current epoch milliseconds and .mp4.
            val moviesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/VideoEditor")
            if (!moviesDir.exists()) moviesDir.mkdirs()

            val fileName = "Video_${System.currentTimeMillis()}.mp4"
            val file = File(moviesDir.absolutePath + "/" + fileName)
            val outputOptions = FileOutputOptions.Builder(file).build()

            flashJob?.cancel()
            // Keep the torch in line with the flash setting
            flashJob = collectInFragment(cameraViewModel.uiState.map { it.flashMode }) {
                cameraController.enableTorch(it == FlashMode.On)
            }

            // A Finished state left from the last recording would end the limit watcher below at
            // once, so the state starts over before the new recording reports.
            cameraViewModel.updateUiState(cameraViewModel.uiState.value.copy(recordState = RecordState.NotRecording))
            // Audio is enabled, but this config is only passed on the cameraController path.
            val audioConfig = AudioConfig.create(true)
            activeRecording = if (!hasCameraDevice) {
                // Both paths deliver events on the main thread executor to onRecordEvent, with the
                // file needed later for the media scan.
                StandInCamera.startRecording(outputOptions, CameraXExecutors.mainThreadExecutor()) { event ->
                    onRecordEvent(file, event)
                }
            } else cameraController.startRecording(
                outputOptions,
                audioConfig,
                CameraXExecutors.mainThreadExecutor()
            ) { event ->
                onRecordEvent(file, event)
            }

            timeLimitJob?.cancel()
            // Stop the recording once the capture time limit is reached
            timeLimitJob = lifecycleScope.launch {
                // The limit is read once when the watcher starts, so changing it mid-recording has
                // no effect on this recording.
                val captureTimeLimit = cameraViewModel.uiState.value.captureTimeLimit
                if (captureTimeLimit == CaptureTimeLimit.Unlimited) return@launch

                // For example, a 15-second limit gives 15000 ms; the loop checks every 100 ms, so
                // the stop can come up to about 100 ms after the limit.
                val timeLimitMs = captureTimeLimit.seconds() * 1000
                while (true) {
                    // A Finished state ends the watcher when the recording was stopped some other
                    // way.
                    if (cameraViewModel.uiState.value.recordState is RecordState.Finished) return@launch
                    val elapsed = cameraViewModel.uiState.value.recordState.elapsedMillis
                    if (elapsed >= timeLimitMs) {
                        try {
                            activeRecording?.stop()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        return@launch
                    }
                    delay(100)
                }
            }
        }
    }


    private fun onRecordEvent(file: File, event: VideoRecordEvent) {
        // Every event goes to the view model first, so uiState.recordState is current before the
        // Finalize cleanup below runs.
        cameraViewModel.onCameraEvent(event)
        if (event is VideoRecordEvent.Finalize) {
            // Scanning adds the new file to the media store so galleries can list it.
            MediaScannerConnection.scanFile(requireContext(), arrayOf(file.path), null, null)
            // Events arrive on the main thread executor, so this runs the frame capture at once,
            // before the recording is closed below.
            requireActivity().runOnUiThread {
                captureRecordingFrame(event)
            }

            activeRecording?.close()
            // The torch follows the flash setting only while recording.
            flashJob?.cancel()
            cameraController.enableTorch(false)
            // Clearing it makes the next record click start a new recording whatever the record
            // state is.
            activeRecording = null
        }
    }

    private fun captureRecordingFrame(event: VideoRecordEvent.Finalize) {
        // Grab a frame to go with the finished video
        takePicture(
            object : ImageCapture.OnImageCapturedCallback() {
                override fun onCaptureSuccess(image: ImageProxy) {
                    Log.d(logTag, "onCaptureSuccess: ")
                    val bitmap = image.toBitmap()
                    // Nanoseconds become milliseconds by dividing by 1,000,000; for example,
                    // 4,500,000,000 ns gives 4500 ms.
                    cameraViewModel.onVideoCaptured(event.recordingStats.recordedDurationNanos / 1000000, bitmap)
                    image.close()
                    // The watcher is cancelled on both success and error, once the frame capture
                    // for the finished recording has completed.
                    timeLimitJob?.cancel()
                }

                override fun onError(exception: ImageCaptureException) {
                    super.onError(exception)
                    timeLimitJob?.cancel()
                    Log.e(logTag, "onError: ", exception)
                }
            }
        )
    }

    /**
     * A single entry point for both photo and frame capture, choosing cameraController when a
     * camera device exists and StandInCamera otherwise.
     */
    private fun takePicture(callback: ImageCapture.OnImageCapturedCallback) {
        if (hasCameraDevice) {
            cameraController.takePicture(CameraXExecutors.mainThreadExecutor(), callback)
        } else {
            StandInCamera.takePicture(CameraXExecutors.mainThreadExecutor(), callback)
        }
    }

    private fun switchCameraLens() {
        // Read before the switch, because switching ends the recording and the state then moves
        // on.
        val isRecording = cameraViewModel.uiState.value.recordState is RecordState.Recording
        cameraViewModel.switchLensFacing()
        cameraController.cameraSelector =
            if (cameraViewModel.uiState.value.cameraId == CameraSelector.LENS_FACING_FRONT) CameraSelector.DEFAULT_FRONT_CAMERA else CameraSelector.DEFAULT_BACK_CAMERA

        // Switching the lens ends the recording; start a new one once it has finished
        if (isRecording) {
            lifecycleScope.launch {
                // The coroutine waits for the first Finished record state after the switch, so the
                // new recording starts only after the old one's Finalize.
                cameraViewModel.uiState.map { it.recordState }.filter {
                    it is RecordState.Finished
                }.first()
                startVideoRecording()
            }
        }
    }

    private fun checkStoragePermissions(): Boolean {
        val permissions = mutableListOf<String>()
        when {
            // For example, API 31 asks for READ_EXTERNAL_STORAGE only, API 29 adds
            // WRITE_EXTERNAL_STORAGE, and API 33 and above ask for the three READ_MEDIA
            // permissions.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

            else -> {
                permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
                permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
                permissions.add(Manifest.permission.READ_MEDIA_AUDIO)
            }
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        // When anything is missing, the request is launched and false is returned; the user must
        // tap record again after granting.
        if (!arePermissionsGranted(permissions)) {
            multiplePermissionLauncher.launch(permissions.toTypedArray())
            return false
        }
        return true
    }

    private fun onRecordClicked(uiState: CameraUiState) {
        if (!checkStoragePermissions()) return
        val recordState = uiState.recordState
        val recording = activeRecording
        // With no active recording, a click always starts a new one, whatever record state was
        // last reported.
        if (recording == null) {
            startVideoRecording()
            return
        }
        when (recordState) {
            is RecordState.NotRecording -> {
                startVideoRecording()
            }

            is RecordState.Recording -> {
                try {
                    recording.stop()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is RecordState.Paused -> {
                try {
                    // A click on a paused recording resumes it rather than stopping it.
                    recording.resume()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            is RecordState.Finished -> {
                startVideoRecording()
            }
        }
    }

    /**
     * The launchers are created as properties, so they are registered while the fragment is being
     * constructed, before it starts.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (!isGranted) {
                showToast(R.string.camera_permission_denied)
            }
        }

    private val audioPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Granting the audio permission continues straight into the recording that asked
                // for it.
                startVideoRecording()
            } else {
                showToast(R.string.audio_permission_denied)
            }
        }

    private val multiplePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
            if (grants.any { !it.value }) {
                showToast(R.string.storage_permission_denied)
            }
        }
}
