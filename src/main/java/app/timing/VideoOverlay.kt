package app.timing

import android.net.Uri

data class VideoOverlay(
    val uri: Uri,
    val videoStartTimeMs: Long = 0L, // Start time in source video
    val videoEndTimeMs: Long = 0L,
    val id: Long = 0L,
    override val startTimeMs: Long = 0L, // Start on main timeline
    override val endTimeMs: Long = 5000L // End on main timeline (default 5s)
) : Interval {

    override fun withBounds(
        startMs: Long,
        endMs: Long
    ): Interval {
        // Only the main timeline placement changes; uri and source trim times are kept.
        return this.copy(
            startTimeMs = startMs, endTimeMs = endMs
        )
    }
}
