// Stand-in for the second analytics SDK the revenue tracker reports to (not served): it logs what it is given.
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

object ThirdPartyTracker {
    private const val TAG = "ThirdPartyTracker"

    fun logRevenueValue(context: Context, value: Double, currency: String) = Log.d(TAG, "revenue $value $currency")

    fun logAdClick(context: Context?, params: Bundle) = Log.d(TAG, "ad click $params")

    fun logRevenue(context: Context, params: Bundle, adPlatform: String) = Log.d(TAG, "revenue $adPlatform $params")

    fun logPaidEvent(context: Context, params: Bundle) = Log.d(TAG, "paid event $params")

    fun logTotalRevenue(context: Context, eventName: String, params: Bundle) = Log.d(TAG, "$eventName $params")

    fun logAccumulatedRevenue(context: Context, params: Bundle) = Log.d(TAG, "accumulated revenue $params")
}
