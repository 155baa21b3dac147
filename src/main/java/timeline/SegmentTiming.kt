package timeline

/**
 * The trimmed range of a clip's source, in milliseconds.
 */
data class SegmentTiming(
    val startMs: Long,
    val endMs: Long
)
