package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Install-referrer and ad-revenue flags and totals, kept in SharedPreferences.
 */
object ReferrerPrefs {
    private const val PREFS_NAME = "referrer_prefs"
    private const val KEY_TRACKED = "install_referrer_tracked"
    private const val KEY_TOTAL_REVENUE = "total_revenue"
    private const val KEY_INSTALL_TIME = "install_time"
    private const val KEY_THREE_DAYS_SENT = "three_days_sent"
    private const val KEY_SEVEN_DAYS_SENT = "seven_days_sent"

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun isTracked(context: Context): Boolean = prefs(context).getBoolean(KEY_TRACKED, false)

    fun setTracked(context: Context, tracked: Boolean) {
        prefs(context).edit().putBoolean(KEY_TRACKED, tracked).apply()
    }

    fun addPaidRevenue(context: Context, value: Float) {
        setTotalRevenue(context, getTotalRevenue(context) + value)
    }

    fun getTotalRevenue(context: Context): Float = prefs(context).getFloat(KEY_TOTAL_REVENUE, 0f)

    fun setTotalRevenue(context: Context, value: Float) {
        prefs(context).edit().putFloat(KEY_TOTAL_REVENUE, value).apply()
    }

    /**
     * The time of the first call, taken as the install time.
     */
    fun getInstallTime(context: Context): Long {
        val prefs = prefs(context)
        if (!prefs.contains(KEY_INSTALL_TIME)) {
            prefs.edit().putLong(KEY_INSTALL_TIME, System.currentTimeMillis()).apply()
        }
        return prefs.getLong(KEY_INSTALL_TIME, System.currentTimeMillis())
    }

    fun isThreeDaysSent(context: Context): Boolean = prefs(context).getBoolean(KEY_THREE_DAYS_SENT, false)

    fun markThreeDaysSent(context: Context) {
        prefs(context).edit().putBoolean(KEY_THREE_DAYS_SENT, true).apply()
    }

    fun isSevenDaysSent(context: Context): Boolean = prefs(context).getBoolean(KEY_SEVEN_DAYS_SENT, false)

    fun markSevenDaysSent(context: Context) {
        prefs(context).edit().putBoolean(KEY_SEVEN_DAYS_SENT, true).apply()
    }
}
