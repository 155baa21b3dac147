/*
 * Wraps one private SharedPreferences file so trackers can read and update revenue totals, the
 * install time and one-off event flags across launches. Every write uses apply, which updates the
 * in-memory values at once and writes to disk in the background, so a read right after a write
 * sees the new value.
 */
package app.prefs

import android.content.Context

/**
 * What the revenue and install-referrer trackers keep between runs: the lifetime ad revenue (in
 * dollars), the not yet reported revenue (in micros), the install time, and which one-off events
 * went out.
 */
object ReferrerPrefs {
    private const val NAME = "referrer_prefs"

    private fun prefs(context: Context) = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun addPaidRevenue(context: Context, value: Float) {
        // The new total is the stored total plus value. For example, 1.5 stored and 0.25 added
        // gives 1.75.
        prefs(context).edit().putFloat("paid_revenue", getTotalRevenue(context) + value).apply()
    }

    /** The lifetime paid revenue. */
    fun getTotalRevenue(context: Context) = prefs(context).getFloat("paid_revenue", 0f)

    /** Keeps the revenue not yet reported by the accumulated-revenue event. */
    fun setAccumulatedRevenue(context: Context, value: Float) {
        prefs(context).edit().putFloat("accumulated_revenue", value).apply()
    }

    /** The package's first install time; where the system has none, the time of the first call. */
    fun getInstallTime(context: Context): Long {
        // A failed package lookup and a zero time both fall through to the stored fallback.
        val installed = runCatching { context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime }.getOrDefault(0L)
        if (installed > 0) return installed
        val prefs = prefs(context)
        // The first fallback call stores the current time, and later calls return that stored
        // value, so the fallback stays fixed.
        if (!prefs.contains("install_time")) prefs.edit().putLong("install_time", System.currentTimeMillis()).apply()
        // The default here is never used, because the line above has already stored a value.
        return prefs.getLong("install_time", System.currentTimeMillis())
    }

    /**
     * Each flag stays false until its mark method runs; only setTracked can write false.
     */
    fun isThreeDaysSent(context: Context) = prefs(context).getBoolean("three_days_sent", false)

    fun markThreeDaysSent(context: Context) = prefs(context).edit().putBoolean("three_days_sent", true).apply()

    fun isSevenDaysSent(context: Context) = prefs(context).getBoolean("seven_days_sent", false)

    fun markSevenDaysSent(context: Context) = prefs(context).edit().putBoolean("seven_days_sent", true).apply()

    fun isTracked(context: Context) = prefs(context).getBoolean("referrer_tracked", false)

    fun setTracked(context: Context, tracked: Boolean) = prefs(context).edit().putBoolean("referrer_tracked", tracked).apply()
}
