/*
 * Exports clips plus timed overlays as an H.264/AAC MP4 into a VideoEditor folder under the public
 * DCIM directory, and reports the run as a cold flow of export events. The builder makes the
 * composition, then a media3 Transformer is started on the main thread. Its listener sends Success
 * or Error and closes the channel, while a launched loop emits Progress. The caller gets a cancel
 * action through onCancel that sends Canceled and closes the flow. However the channel closes,
 * awaitClose then stops the polling and cancels the transformer.
 */
package video.compose

import android.media.MediaScannerConnection
import android.os.Environment
import androidx.media3.common.MimeTypes
import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import app.brush.ExportQuality
import app.segment.Clip
import app.timing.Interval
import app.timing.OverlayPositionInfo
import com.elrino.video.platform.app.App
import event.ExportEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resources.R

class VideoExporter(
    private val context: App,
    private val compositionBuilder: CompositionBuilder
) {

    suspend fun export(
        name: String,
        quality: ExportQuality,
        videoSegments: List<Clip>,
        overlays: List<Pair<Interval, OverlayPositionInfo>>,
        onCancel: (() -> Unit) -> Unit
    ): Flow<ExportEvent> = channelFlow {
        // Throws IllegalArgumentException inside the flow, so collection fails before any folder
        // or file is touched.
        require(videoSegments.isNotEmpty()) { "Empty media segments" }

        // The .mp4 suffix is added only when missing, then characters illegal in common file
        // systems are stripped; for example "my:clip" becomes "my:clip.mp4" and then "myclip.mp4".
        val fileName = (if (name.endsWith(".mp4")) name else "$name.mp4")
            .trim()
            .replace("[<>:\"/\\\\|?*]+".toRegex(), "")

        // Creates the VideoEditor folder on first use; the target is that folder plus the cleaned
        // name.
        val exportFile = File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}/VideoEditor").let {
            (if (!it.exists()) it.mkdirs() else true).run { File(it.absolutePath + "/" + fileName) }
        }

        val path = exportFile.path
        val videoComposition = compositionBuilder.buildComposition(videoSegments, overlays, quality)

        var progressJob: Job? = null

        // Reused by every poll, because getProgress fills this holder in place instead of
        // returning a value.
        val progressHolder = ProgressHolder()
        val transformer = Transformer.Builder(context)
            .setVideoMimeType(MimeTypes.VIDEO_H264)
            .setAudioMimeType(MimeTypes.AUDIO_AAC)
            .addListener(
                object : Transformer.Listener {
                    override fun onCompleted(
                        composition: Composition,
                        result: ExportResult
                    ) {
                        // The new file is scanned so gallery apps list it.
                        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
                        // The listener callbacks are not suspending, so events go out with
                        // trySendBlocking instead of send.
                        trySendBlocking(ExportEvent.Success(path))
                        close()
                    }

                    override fun onError(
                        composition: Composition,
                        result: ExportResult,
                        exception: ExportException
                    ) {
                        exception.printStackTrace()
                        // Falls back to a localised string when the exception carries no message.
                        trySendBlocking(ExportEvent.Error(exception.message ?: context.getString(R.string.unknown_error)))
                        close()
                    }
                }
            )
            .build()

        // Both start and every later getProgress call run on the main thread, so the Transformer
        // is only ever called from one thread.
        withContext(Dispatchers.Main) {
            transformer.start(videoComposition, path)
            // Hands the caller an action that aborts the export
            onCancel {
                transformer.cancel()
                progressJob?.cancel()
                trySendBlocking(ExportEvent.Canceled)
                close()
            }
        }
        // Polls the transformer's progress every 100 ms on the main thread
        progressJob = launch {
            withContext(Dispatchers.Main) {
                transformer.getProgress(progressHolder)
            }
            while (true) {
                // The holder's progress is a percentage from 0 to 100; it keeps its last value
                // when no new progress is available.
                trySendBlocking(ExportEvent.Progress(progressHolder.progress.toFloat()))
                delay(100)
                withContext(Dispatchers.Main) {
                    transformer.getProgress(progressHolder)
                }
            }
        }

        // Suspends until a listener callback or the cancel action closes the channel, or the
        // collector goes away, then stops the polling loop and the export so neither outlives the flow.
        awaitClose {
            progressJob?.cancel()
            transformer.cancel()
        }
    }

}
