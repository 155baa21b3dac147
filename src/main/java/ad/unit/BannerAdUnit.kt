package ad.unit

import ad.model.AdState
import ads.AdsManager
import analytics.AdEventTracker
import android.content.Context
import android.util.Log
import app.analytics.EventTracker
import app.network.ConnectivityMonitor
import app.settings.AppSettings
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.ump.UserMessagingPlatform
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/** One banner placement id; a loaded banner is kept as its AdView. */
class BannerAdUnit(id: String, name: String, val size: BannerType, private val collapsible: Boolean) : AdUnit(id, name) {

    enum class BannerType { SmallBanner, LargeBanner, MediumRectangle }

    /** The context the shown banner was loaded with. */
    var loadedFrom: String = ""

    val adView: AdView?
        get() = ad as? AdView

    private fun adSize(context: Context) = when (size) {
        BannerType.SmallBanner -> AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context, (context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density).toInt()
        )
        BannerType.LargeBanner -> AdSize.LARGE_BANNER
        BannerType.MediumRectangle -> AdSize.MEDIUM_RECTANGLE
    }

    /** Loads and stores a banner; false when disabled, offline, failed or when [timeout] passes first. */
    suspend fun loadAd(context: Context, timeout: Long): Boolean {
        Log.d("BannerAdUnit", "loadAd: $name $id")
        if (!isEnabled || !UserMessagingPlatform.getConsentInformation(context).canRequestAds() ||
            AppSettings.getInstance().isSubscribed() || !ConnectivityMonitor.isConnected
        ) {
            mutableState.value = AdState.Failure
            return false
        }
        if (!isAvailable()) return true
        mutableState.value = AdState.Loading
        return withContext(Dispatchers.Main) { BannerLoadTask(timeout, this@BannerAdUnit, context, {}, null, collapsible)() }
    }

    /** Requests a banner; the caller stores it. */
    suspend fun loadBannerAd(
        context: Context,
        onLoaded: (Any?) -> Unit,
        onFailed: ((Any?) -> Unit)?,
        collapsible: Boolean,
    ): AdView? = request(context, onLoaded, onFailed, collapsible, storeOnLoad = false)

    /** Requests a banner and stores it from the callback, even after the caller stopped waiting. */
    suspend fun awaitBannerAd(
        context: Context,
        onLoaded: ((Any?) -> Unit)?,
        onFailed: ((Any?) -> Unit)?,
        collapsible: Boolean,
    ): AdView? = request(context, onLoaded, onFailed, collapsible, storeOnLoad = true)

    private suspend fun request(
        context: Context,
        onLoaded: ((Any?) -> Unit)?,
        onFailed: ((Any?) -> Unit)?,
        collapsible: Boolean,
        storeOnLoad: Boolean,
    ): AdView? = suspendCancellableCoroutine { cont ->
        val view = AdView(context)
        view.adUnitId = id
        view.setAdSize(adSize(context))
        view.onPaidEventListener =
            if (storeOnLoad) BannerPaidEventListener(view, context) else BannerLoadPaidEventListener(view, context)
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Log.d("BannerAdUnit", "onAdLoaded: $name $id collapsible=$collapsible")
                EventTracker.logEvent("${name}_loaded")
                onLoaded?.invoke(view)
                if (storeOnLoad) {
                    ad = view
                    loadedFrom = context.toString()
                    loadTime = System.currentTimeMillis()
                    mutableState.value = AdState.Ready
                }
                if (cont.isActive) cont.resume(view)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.e("BannerAdUnit", "onAdFailedToLoad: $name $id ${error.message}")
                EventTracker.logEvent("${name}_failed")
                onFailed?.invoke(error)
                if (cont.isActive) {
                    if (storeOnLoad) mutableState.value = AdState.Failure
                    cont.resume(null)
                }
            }

            override fun onAdImpression() {
                EventTracker.logEvent("${name}_view")
                mutableState.value = AdState.Shown
            }

            override fun onAdClicked() {
                EventTracker.logEvent("${name}_click")
                AdsManager.getInstance().notifyAdClicked()
                AdEventTracker.trackAdClick(context, id)
            }
        }
        EventTracker.logEvent("${name}_request")
        view.loadAd(AdRequest.Builder().build())
        cont.invokeOnCancellation {
            if (storeOnLoad) mutableState.value = AdState.Failure
        }
    }
}
