/*
 * Cuts a clip's playback time into fixed steps, one thumbnail per step, giving each thumbnail its
 * bar width and the source time of its frame.
 */
package app.frame.model

import android.net.Uri
import app.segment.Clip
import kotlin.math.min

/**
 * One thumbnail of a clip in the media bar: [duration] is its width in dp (40 per second of
 * playback, as on the ruler), [timestamp] the source time of the frame shown, in ms.
 */
data class FrameSegment(
    val duration: Int,
    val uri: Uri,
    val timestamp: Long,
) {
    companion object {
        /** Splits [clip] into [framesPerSecond] frames per second of its playback. */
        fun create(clip: Clip, framesPerSecond: Int): List<FrameSegment> {
            val stepMs = 1000L / framesPerSecond
            // framesPerSecond must be from 1 to 1000: 0 divides by zero, and above 1000 the step
            // becomes 0, which step rejects. For example, fps 2 and durationMs 1300 give stepMs
            // 500 and t = 0, 500, 1000, with widths 20, 20 and 12. With startMs 0 and speed 2, the
            // timestamps are 0, 1000 and 2000.
            return (0 until clip.durationMs step stepMs).map { t ->
                FrameSegment(
                    duration = (min(stepMs, clip.durationMs - t) * 40 / 1000).toInt(),
                    uri = clip.uri,
                    timestamp = clip.startMs + (t * clip.segmentInfo.speed).toLong(),
                )
            }
        }
    }
}
