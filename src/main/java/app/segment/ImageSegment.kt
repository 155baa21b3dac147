/*
 * Describes a still image on the timeline that plays for a default of 5000 ms and reports its
 * pixel size from the file header.
 */
package app.segment

import androidx.compose.ui.unit.IntSize
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import app.motion.Sizes
import timeline.SegmentInfo

data class ImageSegment(
    override val id: Long = 0,
    override val uri: Uri,
    override val originalDurationMs: Long = 5000L,
    override val segmentInfo: SegmentInfo = SegmentInfo(),
) : Clip {
    override val startMs: Long = segmentInfo.timing?.startMs ?: 0L
    override val endMs: Long = segmentInfo.timing?.endMs ?: originalDurationMs
    /**
     * The trim window length is divided by speed: start 1000, end 5000 and speed 2 give 2000.
     * These values are fixed when the object is built, so the copy made in withSource recomputes
     * them.
     */
    override val durationMs = ((endMs - startMs) / segmentInfo.speed).toLong()
    override fun readDimensions(context: Context): Sizes {
        val options = BitmapFactory.Options()
        // Only the header is read, so the sizes are filled in without decoding any pixels.
        options.inJustDecodeBounds = true
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }
        return IntSize(options.outWidth, options.outHeight)
    }

    override fun withSource(
        uri: Uri,
        originalDurationMs: Long,
        segmentInfo: SegmentInfo,
    ): ImageSegment {
        return copy(
            uri = uri,
            originalDurationMs = originalDurationMs,
            segmentInfo = segmentInfo
        )
    }
}
