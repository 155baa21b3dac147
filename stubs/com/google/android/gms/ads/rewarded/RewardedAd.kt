// Stand-in for Google Mobile Ads rewarded ads (com.google.android.gms.ads.rewarded): no fill and no reward unless AdsStandIn says so.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError

class RewardedAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    /**
     * Fixed at 1 of type reward; a real reward has the amount and type set for the ad unit.
     */
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        present { if (AdsStandIn.reward) listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            AdsStandIn.answer({ callback.onAdLoaded(RewardedAd(adUnitId)) }, { callback.onAdFailedToLoad(AdsStandIn.noFill()) })
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(rewardedAd: RewardedAd) {}
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}

class RewardItem(val amount: Int, val type: String)

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
