/*
 * Pairs each countdown option with its length in seconds and an icon; TimerOff stores zero
 * seconds.
 */
package app.capture

import app.R

/**
 * The countdown before a capture.
 */
enum class TimerMode(private val seconds: Int, val iconRes: Int) {
    TimerOff(0, R.drawable.ic_timer_off),
    Timer3(3, R.drawable.ic_timer_3),
    Timer5(5, R.drawable.ic_timer_5),
    Timer10(10, R.drawable.ic_timer_10);

    fun seconds(): Int = seconds
}
