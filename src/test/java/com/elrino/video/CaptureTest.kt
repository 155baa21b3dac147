/*
 * Checks three things without the UI. MediaLoader maps MediaStore video rows into items.
 * LibraryViewModel toggles selected items while keeping their order. CameraViewModel's flash, lens
 * and reset controls change uiState. The cursor test builds rows in memory with MatrixCursor, and
 * the view models are constructed directly with the application context.
 */
package com.elrino.video

import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.camera.CameraViewModel
import app.capture.CaptureMode
import app.capture.FlashMode
import app.ui.library.LibraryViewModel
import capture.save.BitmapSaver
import com.elrino.gallery.platform.GalleryInitializer
import com.elrino.video.platform.app.App
import media.MediaLoader
import media.model.ImageItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Jobs 5 and 6: the library reads MediaStore rows in one time unit and keeps the pick order; the camera's controls. */
@RunWith(RobolectricTestRunner::class)
class CaptureTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun videoRowsCarryMilliseconds() {
        // AppInitializer runs GalleryInitializer and its dependencies once before MediaLoader is
        // used.
        AppInitializer.getInstance(app).initializeComponent(GalleryInitializer::class.java)
        // Row values below must follow this column order, because MatrixCursor matches them by
        // position.
        val cursor = MatrixCursor(arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED, MediaStore.Video.Media.SIZE, MediaStore.Video.Media.WIDTH,
            MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
        ))
        // The row gives DATE_MODIFIED in seconds (1,700,000,000) and DURATION already in
        // milliseconds (4,500). It also has a null bucket name.
        cursor.addRow(arrayOf<Any?>(7L, "/v.mp4", "v.mp4", 1_700_000_000L, 10L, 1920L, 1080L, 3L, null, 4_500L))
        val video = MediaLoader().mapVideos(cursor).single()
        // Seconds are multiplied by 1,000 to give 1,700,000,000,000 ms, while the duration stays
        // 4,500 ms.
        assertEquals(1_700_000_000_000L, video.dateModified)
        assertEquals(4_500L, video.duration)
        // A null bucket name becomes "Storage".
        assertEquals("Storage", video.bucketName)
        assertEquals(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "7"), video.uri)
    }

    @Test
    fun selectionTogglesAndKeepsOrder() {
        // Only the id matters for selection. Every other field is filled with an empty or zero
        // value.
        fun image(id: Long) = ImageItem(id = id, uri = Uri.parse("content://media/$id"), path = null, name = "$id", dateTakenOrModified = 0, size = 0, bucketId = 0, bucketName = "", width = 0, height = 0)
        val library = LibraryViewModel(app)
        library.onGalleryItemClick(image(1))
        library.onGalleryItemClick(image(2))
        library.onGalleryItemClick(image(3))
        library.onGalleryItemClick(image(2))
        // Picking 1, 2, 3 and then 2 again removes 2, leaving 1 and 3 in the order they were first
        // picked.
        assertEquals(listOf(1L, 3L), library.uiState.value.selectedItems.map { it.id })
    }

    @Test
    fun cameraControlsCycleAndResetKeepsTheMode() {
        val camera = CameraViewModel(BitmapSaver(app))
        // A mode is set here so the check after reset can show that the mode survives.
        camera.changeCaptureMode(CaptureMode.entries.last())
        camera.toggleFlash()
        assertEquals(FlashMode.On, camera.uiState.value.flashMode)
        camera.toggleFlash()
        assertEquals(FlashMode.Off, camera.uiState.value.flashMode)
        val lens = camera.uiState.value.cameraId
        camera.switchLensFacing()
        assertEquals(1 - lens, camera.uiState.value.cameraId)
        camera.reset()
        assertEquals(CaptureMode.entries.last(), camera.uiState.value.cameraCaptureMode)
        // After reset, the lens id equals the one read before switching.
        assertEquals(lens, camera.uiState.value.cameraId)
    }
}
