// Stand-in for Google Mobile Ads rewarded interstitials (com.google.android.gms.ads.rewardedinterstitial): no fill and no reward unless AdsStandIn says so.
package com.google.android.gms.ads.rewardedinterstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedInterstitialAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Each call replays it with a fixed reward; a real ad shows once and grants its ad unit's set
     * reward.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present { if (AdsStandIn.reward) listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedInterstitialAdLoadCallback) {
            AdsStandIn.answer({ callback.onAdLoaded(RewardedInterstitialAd(adUnitId)) }, { callback.onAdFailedToLoad(AdsStandIn.noFill()) })
        }
    }
}

abstract class RewardedInterstitialAdLoadCallback {
    open fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
