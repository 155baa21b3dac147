package analytics

import android.content.Context
import android.os.Bundle
import app.analytics.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics

/** The ad events sent to Firebase Analytics. */
object Analytics {
    fun logEvent(name: String, params: Bundle?) = EventTracker.logEvent(name, params)

    fun logAdClick(context: Context?, params: Bundle) = logEvent("ad_click", params)

    fun logRevenue(context: Context, params: Bundle, adPlatform: String) = logEvent(FirebaseAnalytics.Event.AD_IMPRESSION, params)

    fun logPaidEvent(context: Context, params: Bundle) = logEvent("paid_ad_impression", params)

    fun logTotalRevenue(context: Context, eventName: String, params: Bundle) = logEvent(eventName, params)

    fun logAccumulatedRevenue(context: Context, params: Bundle) = logEvent("event_accumulated_revenue_ad", params)
}
