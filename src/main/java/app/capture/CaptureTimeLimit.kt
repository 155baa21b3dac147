/*
 * Lists the recording time limits, each with its length in seconds and a label resource; Unlimited
 * stores zero.
 */
package app.capture

import app.R

/**
 * The longest a video recording may run; Unlimited has no limit.
 */
enum class CaptureTimeLimit(private val seconds: Int, val label: Int) {
    Unlimited(0, R.string.time_limit_unlimited),
    Seconds15(15, R.string.time_limit_15s),
    Seconds30(30, R.string.time_limit_30s),
    Seconds60(60, R.string.time_limit_60s),
    Minutes3(180, R.string.time_limit_3m);

    fun seconds(): Int = seconds
}
