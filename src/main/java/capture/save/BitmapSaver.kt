/*
 * Saves a bitmap into a subfolder of the shared DCIM directory: saveBitmap takes a timestamped
 * path from createOutputFile, compresses on the IO dispatcher, then queues a media scan and
 * returns a file Uri, or null if a step throws.
 */
package capture.save

import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import com.elrino.video.platform.app.App
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapSaver(val app: App) {
    fun createOutputFile(): File {
        val fileDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "/VideoEditor")
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // Names differ only by millisecond, so at 1234 ms the file is Captured_1234.jpg.
        val fileName = "Captured_${System.currentTimeMillis()}.jpg"
        return File("${fileDir.absolutePath}/$fileName")
    }

    suspend fun saveBitmap(
        bitmap: Bitmap,
        compressFormat: Bitmap.CompressFormat
    ): Uri? {
        try {
            val photoFile = createOutputFile()
            withContext(Dispatchers.IO) {
                FileOutputStream(photoFile).use {
                    // Written at full quality; the file name's .jpg matches the JPEG the camera saves.
                    bitmap.compress(compressFormat, 100, it)
                }
            }
            // The scan is queued without a callback, so the Uri returns before indexing finishes.
            MediaScannerConnection.scanFile(app, arrayOf(photoFile.path), null,
                null)
            return Uri.fromFile(photoFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
