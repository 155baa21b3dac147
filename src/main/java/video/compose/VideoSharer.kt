/*
 * Opens the system share sheet for a video file by turning its path into a FileProvider content
 * URI and granting read access to the receiving app. Any failure, such as a path outside the
 * provider's roots, is printed and swallowed, so the caller gets no error.
 */
package video.compose

import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File
import resources.R

class VideoSharer {

    fun shareVideo(context: Context, videoFilePath: String) {

        try {
            val sharedFolder = File(context.cacheDir, "cache")
            if (!sharedFolder.exists()) {
                sharedFolder.mkdirs()
            }

            val videoFile = File(videoFilePath)
            // A content URI from the app's FileProvider, readable by the app the grant below goes to.
            val photoURI = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", videoFile)

            // setStream puts the URI in the stream extra, and setDataAndType also sets it as the
            // intent data so the read-grant flag covers it.
            val shareIntent = ShareCompat.IntentBuilder(context)
                .setStream(photoURI)
                .intent
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(photoURI, "video/*")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.Video_Editor)))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
