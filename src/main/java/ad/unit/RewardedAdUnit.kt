package ad.unit

import ad.model.AdState
import ads.AdsManager
import analytics.AdEventTracker
import android.app.Activity
import android.content.Context
import android.util.Log
import app.analytics.EventTracker
import app.network.ConnectivityMonitor
import app.settings.AppSettings
import callback.FullScreenCallbackFactory
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** One reward placement id: a rewarded video or a rewarded interstitial, by [rewardType]. */
class RewardedAdUnit(id: String, name: String, val rewardType: RewardType) : AdUnit(id, name) {

    enum class RewardType { RewardVideo, RewardInterstitial }

    private fun canLoad(context: Context, tag: String): Boolean? {
        if (!isEnabled || !UserMessagingPlatform.getConsentInformation(context).canRequestAds() || AppSettings.getInstance().isSubscribed()) {
            mutableState.value = AdState.Failure
            Log.d("RewardAdUnit", "$tag: $name $id is disabled")
            return false
        }
        if (!ConnectivityMonitor.isConnected) {
            mutableState.value = AdState.Failure
            Log.d("RewardAdUnit", "$tag: $name $id no internet")
            return false
        }
        if (!isAvailable()) {
            Log.d("RewardAdUnit", "$tag: $name $id doesn't need to be loaded")
            return true
        }
        return null
    }

    /** Loads and stores the ad; false on a failure or when [timeout] passes first. */
    suspend fun loadAd(context: Context, timeout: Long): Boolean {
        canLoad(context, "loadAd")?.let { return it }
        mutableState.value = AdState.Loading
        return withContext(Dispatchers.Main) { RewardedLoadTask(timeout, this@RewardedAdUnit, context)() }
    }

    /** Like loadAd, but an ad that arrives after [timeout] is still stored when it comes. */
    suspend fun loadAdWithTimeout(context: Context, timeout: Long): Boolean {
        canLoad(context, "loadAdTimeout")?.let { return it }
        mutableState.value = AdState.Loading
        return withContext(Dispatchers.Main) { RewardedTimeoutLoadTask(timeout, this@RewardedAdUnit, context)() }
    }

    /** Requests one ad; the caller stores it. */
    suspend fun loadRewardedAd(context: Context): LoadedRewardedAd? = request(context, storeOnLoad = false)

    /** Requests one ad and stores it from the callback, even after the caller stopped waiting. */
    suspend fun awaitRewardedAd(context: Context): LoadedRewardedAd? = request(context, storeOnLoad = true)

    private suspend fun request(context: Context, storeOnLoad: Boolean): LoadedRewardedAd? =
        suspendCancellableCoroutine { cont ->
            EventTracker.logEvent("${name}_request")
            val onLoaded = { loaded: LoadedRewardedAd ->
                Log.d("RewardAdUnit", "onAdLoaded: $name $id")
                EventTracker.logEvent("${name}_loaded")
                if (storeOnLoad) {
                    ad = loaded
                    loadTime = System.currentTimeMillis()
                    mutableState.value = AdState.Ready
                }
                if (cont.isActive) cont.resume(loaded)
            }
            val onFailed = { error: LoadAdError ->
                Log.e("RewardAdUnit", "onAdFailedToLoad: $name $id ${error.message}")
                EventTracker.logEvent("${name}_failed")
                if (cont.isActive) {
                    if (storeOnLoad) mutableState.value = AdState.Failure
                    cont.resume(null)
                }
            }
            val request = AdRequest.Builder().build()
            if (rewardType == RewardType.RewardVideo) {
                RewardedAd.load(context, id, request, object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        rewardedAd.onPaidEventListener =
                            if (storeOnLoad) RewardedPaidEventListener(this@RewardedAdUnit, context, rewardedAd)
                            else RewardedLoadPaidEventListener(this@RewardedAdUnit, context, rewardedAd)
                        onLoaded(LoadedRewardedAd(rewardedAd = rewardedAd))
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed(loadAdError)
                })
            } else {
                RewardedInterstitialAd.load(context, id, request, object : RewardedInterstitialAdLoadCallback() {
                    override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                        rewardedInterstitialAd.onPaidEventListener =
                            if (storeOnLoad) RewardedInterstitialPaidEventListener(this@RewardedAdUnit, context, rewardedInterstitialAd)
                            else RewardedInterstitialLoadPaidEventListener(this@RewardedAdUnit, context, rewardedInterstitialAd)
                        onLoaded(LoadedRewardedAd(rewardedInterstitialAd = rewardedInterstitialAd))
                    }

                    override fun onAdFailedToLoad(loadAdError: LoadAdError) = onFailed(loadAdError)
                })
            }
            cont.invokeOnCancellation {
                if (storeOnLoad) mutableState.value = AdState.Failure
            }
        }

    /**
     * Shows the loaded ad. The reward comes only through [onUserEarnedReward]; [onNextAction] runs
     * once the ad is closed or fails to show, so the caller goes on either way.
     */
    fun show(
        activity: Activity,
        onNextAction: () -> Unit,
        onUserEarnedReward: (RewardItem) -> Unit,
        onAdFailedToShow: (AdError?) -> Unit,
        onAdShowed: (String) -> Unit,
        onAdImpression: (String) -> Unit,
        onAdClicked: (String) -> Unit,
    ) {
        val loaded = ad as? LoadedRewardedAd
        if (currentState != AdState.Ready || loaded == null) {
            onNextAction()
            return
        }
        val callback: FullScreenContentCallback = FullScreenCallbackFactory.create(
            onAdClicked = {
                AdsManager.getInstance().notifyAdClicked()
                EventTracker.logEvent("${name}_click")
                AdEventTracker.trackAdClick(activity, id)
                onAdClicked(id)
            },
            onAdDismissedFullScreenContent = {
                AdsManager.getInstance().setFullScreenAdShowing(false)
                onNextAction()
            },
            onAdFailedToShowFullScreenContent = { error ->
                onAdFailedToShow(error)
                onNextAction()
            },
            onAdImpression = {
                mutableState.value = AdState.Shown
                EventTracker.logEvent("${name}_view")
                onAdImpression(id)
            },
            onAdShowedFullScreenContent = {
                AdsManager.getInstance().setFullScreenAdShowing(true)
                onAdShowed(id)
            },
        )
        loaded.rewardedAd?.let {
            it.fullScreenContentCallback = callback
            it.show(activity) { reward -> onUserEarnedReward(reward) }
        }
        loaded.rewardedInterstitialAd?.let {
            it.fullScreenContentCallback = callback
            it.show(activity) { reward -> onUserEarnedReward(reward) }
        }
    }
}
