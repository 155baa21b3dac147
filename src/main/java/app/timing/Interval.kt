/*
 * Defines a span on the timeline. The interface has no setters, so new bounds go through
 * withBounds. step defaults to the span's length and may be overridden, while
 * IntervalHelper.durationOf always measures end minus start.
 */
package app.timing

/**
 * A span on the main timeline, from startTimeMs to endTimeMs; withBounds gives an Interval for new
 * limits. step is a length: the span itself, or for audio the length of one loop.
 */
interface Interval {
    val startTimeMs: Long


    val endTimeMs: Long

    fun withBounds(startTimeMs: Long, endTimeMs: Long): Interval

    val step: Long
        get() = endTimeMs - startTimeMs

    abstract class IntervalHelper {
        companion object {
            /**
             * Unlike step, this can't be overridden, so it gives the span even where step is a
             * loop length. For example, 1000 to 4500 gives 3500, and an end before the start gives
             * a negative result.
             */
            @JvmStatic
            fun durationOf(interval: Interval): Long {
                return interval.endTimeMs - interval.startTimeMs
            }
        }
    }
}
