/*
 * Describes a video clip on the timeline. Its trim window and speed give its played length, and
 * readDimensions reports its frame size as displayed, with rotation taken into account. Unlike
 * ImageSegment, the source duration has no default and must be passed in.
 */
package app.segment

import androidx.compose.ui.unit.IntSize
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import app.motion.Sizes
import timeline.SegmentInfo

data class VideoSegment(
    override val id: Long = 0,
    override val uri: Uri,
    override val originalDurationMs: Long,
    override val segmentInfo: SegmentInfo = SegmentInfo()
) : Clip {
    override val startMs: Long = segmentInfo.timing?.startMs ?: 0L
    override val endMs: Long = segmentInfo.timing?.endMs ?: originalDurationMs
    /**
     * With no timing set, the whole source is used: 9000 ms at speed 1.5 plays for 6000 ms, and
     * any fraction is dropped.
     */
    override val durationMs = ((endMs - startMs) / segmentInfo.speed).toLong()
    override fun readDimensions(context: Context): Sizes {
        val retriever = MediaMetadataRetriever()
        // The retriever is released on every way out, a failed setDataSource included.
        try {
            retriever.setDataSource(context, uri)
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val rotation =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            // A 90 or 270 degree rotation swaps the stored sizes, so a 1920x1080 stream tagged 90
            // is reported as 1080x1920. A missing width or height becomes 0.
            return if (rotation?.toInt() == 90 || rotation?.toInt() == 270) {
                IntSize(height?.toInt() ?: 0, width?.toInt() ?: 0)
            } else {
                IntSize(width?.toInt() ?: 0, height?.toInt() ?: 0)
            }
        } finally {
            retriever.release()
        }
    }

    override fun withSource(
        uri: Uri,
        originalDurationMs: Long,
        segmentInfo: SegmentInfo,
    ): VideoSegment {
        return copy(
            uri = uri,
            originalDurationMs = originalDurationMs,
            segmentInfo = segmentInfo
        )
    }
}
