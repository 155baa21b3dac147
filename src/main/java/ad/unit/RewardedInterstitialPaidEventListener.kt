/*
 * Logs every paid event of a RewardedInterstitialAd with the RewardedAdUnit's name, id and value
 * in micros, then records it through AdEventTracker in the REWARDED_INTERSTITIAL format.
 */
package ad.unit

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import analytics.AdEventTracker
import ads.AdFormat

class RewardedInterstitialPaidEventListener(
    private val adUnit: RewardedAdUnit,
    private val context: Context,
    private val ad: RewardedInterstitialAd
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        Log.d(
            "RewardAdUnit",
            "OnPaidEvent " + adUnit.name + " " + adUnit.id + ": " + adValue.valueMicros
        )
        // The ad unit id and response info come from the ad object itself, while the log line
        // identifies the RewardedAdUnit.
        AdEventTracker.trackAdMobRevenue(
            context, adValue, ad.adUnitId, ad.responseInfo, AdFormat.REWARDED_INTERSTITIAL
        )

    }
}
