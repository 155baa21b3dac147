/*
 * Handles paid events for a RewardedAd by logging the unit's name, id and value in micros, then
 * reporting the value to AdEventTracker as REWARDED revenue.
 */
package ad.unit

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd
import analytics.AdEventTracker
import ads.AdFormat

class RewardedLoadPaidEventListener(
    private val adUnit: RewardedAdUnit,
    private val context: Context,
    private val ad: RewardedAd
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d(
            "RewardAdUnit",
            "OnPaidEvent " + adUnit.name + " " + adUnit.id + ": " + adValue.valueMicros
        )
        // The ad's own ad unit id and response info identify the revenue, while the log names the
        // RewardedAdUnit.
        AdEventTracker.trackAdMobRevenue(
            context, adValue, ad.adUnitId, ad.responseInfo, AdFormat.REWARDED
        )

    }
}
