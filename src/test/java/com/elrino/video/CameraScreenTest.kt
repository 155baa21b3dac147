/*
 * Walks the camera flow from home. Each control is clicked, and the same CameraViewModel is then
 * checked through uiState and galleryState. Captures are made with the shutter, found by its
 * position relative to labelled buttons. One capture is removed, and Next leads through the
 * preview to the editor, whose time label shows the length of the remaining captures.
 */
package com.elrino.video

import androidx.lifecycle.ViewModelProvider
import app.camera.CameraViewModel
import app.capture.CaptureMode
import app.capture.CaptureTimeLimit
import app.capture.CapturedImage
import app.capture.CapturedVideo
import app.capture.FlashMode
import app.capture.TimerMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 6 from the start: Record opens the camera screen, whose mode, flash, timer and time limit controls change what it
 * shows; a photo and a recording (through the camera stand-in) fill the strip, delete takes one out, and Next goes on
 * through the preview to the editor with the captures.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraScreenTest {

    @Test
    fun recordOpensTheCameraCapturesAndGoesOnToTheEditor() {
        // Marks onboarding as done, so the launch below lands on home where Record is.
        StartApp.onboarded()
        val activity = StartApp.launch()
        // Record is the button drawn just before Import.
        StartApp.click("Import", 3, offset = -1)
        assertEquals(R.id.cameraFragment, StartApp.destination(activity))
        assertTrue(StartApp.texts().containsAll(listOf("Switch camera", "Flash", "Timer", "Unlimited", "Video", "Photo", "Library")))
        // The view model is read from the nav_camera graph's back-stack entry, so the test
        // inspects the state stored there.
        val camera = ViewModelProvider(StartApp.navController(activity).getBackStackEntry(R.id.nav_camera))[CameraViewModel::class.java]

        StartApp.click("Flash")
        assertEquals(FlashMode.On, camera.uiState.value.flashMode)
        StartApp.click("Timer")
        assertEquals(TimerMode.Timer3, camera.uiState.value.timerMode)
        StartApp.click("15 s")
        assertEquals(CaptureTimeLimit.Seconds15, camera.uiState.value.captureTimeLimit)
        StartApp.click("Photo")
        assertEquals(CaptureMode.Image, camera.uiState.value.cameraCaptureMode)
        val lens = camera.uiState.value.cameraId
        StartApp.click("Switch camera")
        // Camera ids toggle between 0 and 1, so 1 - lens is the other lens, for example 0 becomes
        // 1.
        assertEquals(1 - lens, camera.uiState.value.cameraId)

        // The shutter is the unlabeled button after Library (later before Next); the 3 s timer counts down first.
        StartApp.click("Library", 4, offset = 1)
        // single() also checks that exactly one capture exists after the photo.
        assertTrue(camera.galleryState.value.single() is CapturedImage)
        StartApp.click("Video")
        StartApp.click("Next", 5, offset = -1)
        StartApp.click("Next", 5, offset = -1)
        assertEquals(listOf(CapturedImage::class, CapturedVideo::class, CapturedVideo::class), camera.galleryState.value.map { it::class })
        // The first recording is 1,000 ms long.
        assertEquals(1000L, (camera.galleryState.value[1] as CapturedVideo).durationMillis)

        StartApp.click("3")
        StartApp.click("Remove", index = 2)
        StartApp.click("Delete")
        // Three captures minus the removed one leaves 2.
        assertEquals(2, camera.galleryState.value.size)
        StartApp.click("Next")
        assertEquals(R.id.cameraPreviewFragment, StartApp.destination(activity))
        StartApp.click("Next", 3)
        assertEquals(R.id.editFragment, StartApp.destination(activity))
        // An image counts as 5 s, as the editor tests show, so the image plus one 1 s video gives
        // 00:06.
        assertTrue(StartApp.texts().contains("00:00 / 00:06"))
    }
}
