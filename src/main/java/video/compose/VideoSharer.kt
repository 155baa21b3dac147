package video.compose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import androidx.core.app.ShareCompat
import java.io.File
import resources.R

class VideoSharer {

    fun shareVideo(context: Context, videoFilePath: String) {

        // Any failure here is only printed; the caller gets no result and no chooser appears.
        try {
            val sharedFolder = File(context.cacheDir, "cache")
            if (!sharedFolder.exists()) {
                sharedFolder.mkdirs()
            }

            val videoFile = File(videoFilePath)
            val photoURI = Uri.fromFile(videoFile)

            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())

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
