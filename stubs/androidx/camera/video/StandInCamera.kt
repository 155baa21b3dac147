// Stand-in for the camera device, which is absent here (Robolectric): a plain still frame, and a one-second recording into an empty file.
package androidx.camera.video

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import androidx.core.util.Consumer
import java.util.concurrent.Executor

object StandInCamera {

    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        executor.execute { callback.onCaptureSuccess(StillFrame()) }
    }

    /** Emits Start, a Status after half a second and Finalize after one second; there is no Recording to stop. */
    fun startRecording(options: FileOutputOptions, executor: Executor, listener: Consumer<VideoRecordEvent>): Recording? {
        options.file.createNewFile()
        val handler = Handler(Looper.getMainLooper())
        executor.execute { listener.accept(VideoRecordEvent.start(options, stats(0))) }
        handler.postDelayed({ executor.execute { listener.accept(VideoRecordEvent.status(options, stats(500))) } }, 500)
        handler.postDelayed({
            executor.execute {
                listener.accept(VideoRecordEvent.finalize(options, stats(1000), OutputResults.of(Uri.fromFile(options.file))))
            }
        }, 1000)
        return null
    }

    private fun stats(millis: Long): RecordingStats =
        RecordingStats.of(millis * 1_000_000, 0, AudioStats.of(AudioStats.AUDIO_STATE_DISABLED, null, 0.0, 0))

    private class StillFrame : ImageProxy {
        private val bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
        private var cropRect = Rect(0, 0, 640, 480)

        // Does nothing; a CameraX ImageProxy releases its image buffer on close.
        override fun close() {}
        override fun getCropRect(): Rect = cropRect
        override fun setCropRect(rect: Rect?) { cropRect = rect ?: Rect(0, 0, 640, 480) }
        override fun getFormat(): Int = ImageFormat.JPEG
        override fun getHeight(): Int = 480
        override fun getWidth(): Int = 640
        // A JPEG ImageProxy from CameraX has one plane of encoded bytes; this one has none, so
        // only toBitmap gives pixels.
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage(): Image? = null
        override fun toBitmap(): Bitmap = bitmap
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = 0
            override fun getRotationDegrees(): Int = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }
}
