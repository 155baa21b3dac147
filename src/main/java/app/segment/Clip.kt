/*
 * Describes what the timeline reads from a clip: where its source is, how long that source runs,
 * and where the clip starts, ends and how long it lasts, in ms. readDimensions reads its pixel
 * size through a Context, and withSource returns a Clip for a new source that carries that
 * source's own length and segment info.
 */
package app.segment

import android.content.Context
import android.net.Uri
import app.motion.Sizes
import timeline.SegmentInfo

/**
 * A clip on the timeline: a source (image or video) with its trim, speed and effects.
 */
interface Clip {
    val id: Long
    val uri: Uri
    val originalDurationMs: Long
    val segmentInfo: SegmentInfo
    val startMs: Long
    val endMs: Long
    val durationMs: Long

    fun readDimensions(context: Context): Sizes

    fun withSource(uri: Uri, originalDurationMs: Long, segmentInfo: SegmentInfo): Clip
}
