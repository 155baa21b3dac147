/*
 * Converts a millisecond duration into a colon-separated clock string.
 */
package app.media

object DurationFormatter {
    fun formatDuration(durationMs: Long): String {
        val s = durationMs / 1000 % 60
        val m = durationMs / 1000 / 60 % 60
        val h = durationMs / 1000 / 60 / 60

        // For example, 3725000 ms gives 1:02:05, and 65000 ms gives 01:05.
        return when {
            h > 0 -> java.lang.String.format("%d:%02d:%02d", h, m, s)
            else -> java.lang.String.format("%02d:%02d", m, s)
        }
    }
}
