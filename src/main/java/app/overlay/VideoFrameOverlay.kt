/*
 * Plays a clip of a video file as an overlay, producing a bitmap for each presentation time. The
 * constructor opens the file three ways: a retriever that renders frames, an extractor reading
 * samples of the first video track, and a started MediaCodec decoder fed from that extractor.
 * getBitmap maps the output time into the clip and calls decodeFrame to step the decoder to the
 * first frame at or after that time. The retriever then renders that timestamp; failing that,
 * getBitmap asks the retriever directly, and then falls back to the last good bitmap. Extractor
 * and decoder positions carry over between calls, and release frees all three.
 */
package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import app.timing.VideoOverlay
import androidx.media3.common.OverlaySettings
import androidx.media3.common.util.Size
import androidx.media3.effect.BitmapOverlay

class VideoFrameOverlay(private val context: Context, private val overlay: VideoOverlay) : BitmapOverlay() {
    private val startUs: Long = overlay.videoStartTimeMs * 1000L
    /**
     * Must be positive, because getBitmap takes a modulo by it.
     */
    private val lengthUs: Long = (overlay.videoEndTimeMs - overlay.videoStartTimeMs) * 1000L
    private val offsetUs: Long = overlay.startTimeMs * 1000L
    private val retriever: MediaMetadataRetriever = MediaMetadataRetriever().apply {
        setDataSource(context, overlay.uri)
    }
    private val extractor = MediaExtractor().apply {
        setDataSource(context, overlay.uri, emptyMap())
    }
    /**
     * Starts as the chosen track's format and is replaced by the decoder's output format when that
     * changes.
     */
    private var format: MediaFormat = MediaFormat()
    private val durationUs: Long
    private val decoder: MediaCodec
    /**
     * Holds the last frame produced, reused when no new frame can be obtained.
     */
    private var lastBitmap: Bitmap? = null

    init {
        // Falls back to the first track as AVC when no video track is found
        var mime = "video/avc"
        var videoTrackIndex = 0
        for (i in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(i)
            val trackMime = format.getString(MediaFormat.KEY_MIME)
            if (trackMime != null && trackMime.startsWith("video/")) {
                this.format = format
                mime = trackMime
                videoTrackIndex = i
                break
            }
        }
        durationUs = format.getLong(MediaFormat.KEY_DURATION)
        extractor.selectTrack(videoTrackIndex)
        // There is no output surface, so decoded frames go to buffers, and only their timestamps
        // are used here.
        decoder = MediaCodec.createDecoderByType(mime).apply {
            configure(format, null, null, 0)
            start()
        }
    }

    override fun configure(videoSize: Size) {
        super.configure(videoSize)
    }

    override fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings {
        return super.getOverlaySettings(presentationTimeUs)
    }

    override fun release() {
        super.release()
        retriever.release()
        extractor.release()
        decoder.release()
    }

    override fun getBitmap(presentationTimeUs: Long): Bitmap {
        val time = presentationTimeUs % 1000000000000L
        // Outside startUs..startUs+lengthUs (inclusive), the overlay is blank.
        if (time < startUs || time > startUs + lengthUs) {
            return BLANK_BITMAP
        }
        // For example, with startUs 2,000,000, offsetUs 500,000, lengthUs 3,000,000 and time
        // 4,000,000, the result is 2,500,000. At time 5,000,000 the result is 3,500,000 %
        // 3,000,000 = 500,000, so playback wraps to the start.
        val seekTimeUs = (time + offsetUs - startUs) % lengthUs

        var bitmap: Bitmap? = null
        decodeFrame(seekTimeUs)?.let {
            bitmap = it
        } ?: run {
            bitmap = retrieveFrame(seekTimeUs)
        }
        // Only a non-null result replaces lastBitmap, so a failed frame repeats the previous one
        // instead of going blank.
        bitmap?.let { lastBitmap = it }
        return lastBitmap ?: BLANK_BITMAP
    }

    fun decodeFrame(seekTimeUs: Long): Bitmap? {
        // A loop back to an earlier time starts decoding again from the sync frame before it.
        if (seekTimeUs < extractor.sampleTime) {
            extractor.seekTo(seekTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
            decoder.flush()
        }
        while (true) {
            val inputIndex = decoder.dequeueInputBuffer(0)
            // With a zero timeout, a busy decoder makes this return null, and getBitmap then asks
            // the retriever.
            if (inputIndex < 0) {
                return null
            }
            val inputBuffer = decoder.getInputBuffer(inputIndex) ?: return null
            val sampleSize = extractor.readSampleData(inputBuffer, 0)
            if (sampleSize < 0) {
                // At end of input, the code signals end of stream, rewinds to the file start and
                // flushes, so decoding wraps around and the loop keeps feeding.
                decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                extractor.seekTo(0L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                decoder.flush()
                continue
            }
            // The sample's timestamp travels with it, so the output's BufferInfo can be compared
            // with the target below.
            decoder.queueInputBuffer(inputIndex, 0, sampleSize, extractor.sampleTime, 0)
            // Each sample is queued once, whether or not the decoder has output yet.
            extractor.advance()

            val bufferInfo = MediaCodec.BufferInfo()
            val outputIndex = decoder.dequeueOutputBuffer(bufferInfo, 0)
            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                format = decoder.outputFormat
                continue
            }
            if (outputIndex < 0) {
                continue
            }
            // Frames before the target are dropped. A target of 0 accepts the first frame that
            // comes out.
            if (seekTimeUs != 0L && bufferInfo.presentationTimeUs < seekTimeUs) {
                decoder.getOutputBuffer(outputIndex)
                decoder.releaseOutputBuffer(outputIndex, false)
                continue
            }
            // The decoder finds the frame; the retriever renders that exact time to a bitmap.
            decoder.releaseOutputBuffer(outputIndex, false)
            return retrieveFrame(bufferInfo.presentationTimeUs)
        }
    }

    /**
     * OPTION_CLOSEST returns the frame nearest the time even when that is not a sync frame.
     */
    fun retrieveFrame(seekTimeUs: Long): Bitmap? {
        return retriever.getFrameAtTime(seekTimeUs, MediaMetadataRetriever.OPTION_CLOSEST)
    }
    companion object {
        private val BLANK_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
