// Stand-in for Google Mobile Ads interstitials (com.google.android.gms.ads.interstitial): load ends as no fill unless AdsStandIn.fill is on.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError

class InterstitialAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Each call replays it; a real interstitial shows once, then fails to show.
     */
    fun show(activity: Activity) = present()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            AdsStandIn.answer({ callback.onAdLoaded(InterstitialAd(adUnitId)) }, { callback.onAdFailedToLoad(AdsStandIn.noFill()) })
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
