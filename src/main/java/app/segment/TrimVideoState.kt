package app.segment

import android.net.Uri

/** The trim sheet's input: the kept range and the whole source's length, in ms, and its source. */
data class TrimVideoState(
    val startMs: Long,
    val endMs: Long,
    val durationMs: Long,
    val uri: Uri,
)
