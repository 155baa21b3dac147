/*
 * Logs each paid event of a banner AdView in micros and, when the view has response info, passes
 * the value to AdEventTracker as AdMob revenue in the BANNER format.
 */
package ad.unit

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.OnPaidEventListener
import analytics.AdEventTracker
import ads.AdFormat

class BannerPaidEventListener(
    private val adView: AdView,
    private val context: Context

) :
    OnPaidEventListener {

    override fun onPaidEvent(adValue: AdValue) {
        Log.d(
            "BannerAdUnit",
            "OnPaidEvent banner:" + adValue.valueMicros
        )
        // A null responseInfo ends the callback here, so only the log line is produced.
        val responseInfo = adView.responseInfo ?: return
        AdEventTracker.trackAdMobRevenue(
            context, adValue, adView.adUnitId, responseInfo, AdFormat.BANNER
        )
    }


}
