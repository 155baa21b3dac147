/*
 * Holds one timestamp of the trim sheet's frame strip and computes evenly spaced sets of them.
 */
package app.segment

/** A point of the trim sheet's frame strip. */
data class VideoFrame(val timeMs: Long) {
    /**
     * Multiplying before dividing keeps precision. For example, durationMs 10000 with count 4
     * gives 0, 2500, 5000 and 7500, which never reaches the end itself, and count 0 gives an empty
     * list.
     */
    companion object {
        /** count frames spread evenly over the whole source, from its start. */
        fun extractFrames(state: TrimVideoState, count: Int): List<VideoFrame> =
            List(count) { VideoFrame(state.durationMs * it / count) }
    }
}
