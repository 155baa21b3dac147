/*
 * Loads one native ad for a configured unit id through the Google Mobile Ads AdLoader and binds a
 * loaded ad into a NativeAdView. loadAd and loadAdOrTimeout first check the enable, network and
 * subscription gates, set the state from AdUnit to Loading, and then suspend on fetchAd or
 * fetchAdWithTimeout inside withTimeoutOrNull. The fetch methods wrap the SDK callbacks in a
 * cancellable continuation, so the first load or failure callback resumes the caller. Impression
 * and click callbacks keep firing for the life of the ad. The stored ad, its load time and its
 * state are members from AdUnit, and both the load path and the SDK listeners write them.
 * bindAdView is static and separate from loading: it takes an ad that has already loaded.
 */
package ad.unit

import analytics.AdEventTracker
import app.network.ConnectivityMonitor
import app.resources.ResourceIds
import app.settings.AppSettings
import app.analytics.EventTracker

import android.content.Context
import android.content.res.ColorStateList
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import ads.AdFormat

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import ads.NativeAdGroup

import ads.AdsManager
import app.connectivity.NetworkChecker

import ad.model.AdState

/**
 * fullScreen asks for portrait media and starts video unmuted. The id is the unit id passed to
 * AdLoader.Builder, and name prefixes every logged event: with name "home", the events are
 * home_request, home_loaded and so on.
 */
class NativeAdUnit(id: String, name: String, private val fullScreen: Boolean) : AdUnit(id, name) {

    companion object {
        /**
         * Fills each asset view of adView from ad, then registers the ad with setNativeAd. Each
         * asset is wrapped in its own try, so a missing view or a wrong view type only skips that
         * asset and prints its stack trace while the rest still bind. A null ad leaves the view
         * untouched. backgroundColor is an ARGB value held as a Long, and toInt keeps its low 32
         * bits, so 0xFF000000L becomes opaque black.
         */
        fun bindAdView(
            ad: NativeAd?,
            adView: NativeAdView,
            backgroundColor: Long?,
            fullScreen: Boolean,
            group: NativeAdGroup?
        ) {
            if (ad==null)
                return
            // The asset views are assigned to the NativeAdView before setNativeAd so the SDK knows
            // which view shows which asset.
            adView.mediaView = adView.findViewById(ResourceIds.mediaView)
            adView.headlineView = adView.findViewById(ResourceIds.headline)
            adView.bodyView = adView.findViewById(ResourceIds.body)
            adView.callToActionView = adView.findViewById(ResourceIds.callToAction)
            adView.iconView = adView.findViewById(ResourceIds.icon)
            adView.priceView = adView.findViewById(ResourceIds.price)
            adView.starRatingView = adView.findViewById(ResourceIds.starRating)
            adView.advertiserView = adView.findViewById(ResourceIds.advertiser)
            try {
                // When a color is given, the ad label gets the same tint as the call-to-action
                // button; a missing label view then throws on !! and is caught.
                val adLabel = adView.findViewById<TextView>(ResourceIds.adLabel)
                if (backgroundColor != null)
                    adLabel!!.backgroundTintList = ColorStateList.valueOf(backgroundColor.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                (adView.headlineView as TextView).text = ad.headline
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Missing text assets use INVISIBLE, which keeps their layout space, so the layout
                // does not shift between ads with and without them.
                if (ad.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = ad.body
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (ad.callToAction == null) {
                    adView.callToActionView!!.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView!!.visibility = View.VISIBLE
                    if (backgroundColor != null)
                        adView.callToActionView!!.backgroundTintList =
                            ColorStateList.valueOf(backgroundColor.toInt())
                    (adView.callToActionView as TextView).text = ad.callToAction
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (ad.icon == null) {
                    // The icon is the one asset hidden with GONE, so its space collapses when the
                    // ad has no icon.
                    adView.iconView!!.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(ad.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (ad.price == null) {
                    adView.priceView!!.visibility = View.INVISIBLE
                } else {
                    adView.priceView!!.visibility = View.VISIBLE
                    (adView.priceView as TextView).text = ad.price
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (ad.starRating == null) {
                    adView.starRatingView!!.visibility = View.INVISIBLE
                } else {
                    (adView.starRatingView as RatingBar).rating = ad.starRating?.toFloat()!!
                    adView.starRatingView?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (ad.advertiser == null) {
                    adView.advertiserView?.visibility = View.INVISIBLE
                } else {
                    (adView.advertiserView as TextView).text = ad.advertiser
                    adView.advertiserView?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                if (ad.mediaContent == null) {
                    adView.mediaView?.visibility = View.INVISIBLE
                } else {
                    // In full screen the media is cropped to fill the view instead of fitted
                    // inside it.
                    if (fullScreen)
                        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    // With prefetch on, the end of a video asks the group to load ads again, so
                    // new ads are requested as soon as the video finishes.
                    if (group!=null && group.prefetchEnabled)
                        ad.mediaContent?.videoController?.let {
                            if (it.hasVideoContent())
                                it.videoLifecycleCallbacks = VideoEndCallback(group, adView)
                        }
                    adView.mediaView?.setMediaContent(ad.mediaContent)
                    adView.mediaView?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Registers the ad last, after every asset has been set or skipped.
            adView.setNativeAd(ad)
        }
    }

    /**
     * Holds the group and the view so that, when the SDK reports the video has finished, the
     * callback can start the group's reload with the view's context.
     */
    class VideoEndCallback(
        private val group: NativeAdGroup,
        private val adView: NativeAdView
    ) : VideoController.VideoLifecycleCallbacks() {
        override fun onVideoEnd() {
            group.loadAds(adView.context)
        }
    }

    /**
     * Forwards each paid event of an ad loaded through fetchAd to revenue tracking, tagged with
     * the unit id and the NATIVE format. Events whose ad has no responseInfo are only logged.
     * valueMicros is in millionths of the currency unit, so 1500 means 0.0015.
     */
    class PaidEventListener(
        private val unit: NativeAdUnit,
        private val ad: NativeAd,
        private val context: Context
    ) : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            Log.d("NativeAdUnit", "OnPaidEvent ${unit.name} ${unit.id}: ${adValue.valueMicros}")
            ad.responseInfo?.let {
                AdEventTracker.trackAdMobRevenue(
                    context,
                    adValue,
                    unit.id,
                    it,
                    AdFormat.NATIVE
                )
            }
        }
    }

    /**
     * Does the same reporting as PaidEventListener, attached to ads loaded through
     * fetchAdWithTimeout.
     */
    class TimeoutPaidEventListener(
        private val unit: NativeAdUnit,
        private val ad: NativeAd,
        private val context: Context
    ) : OnPaidEventListener {
        override fun onPaidEvent(adValue: AdValue) {
            Log.d("NativeAdUnit", "OnPaidEvent ${unit.name} ${unit.id}: ${adValue.valueMicros}")
            ad.responseInfo?.let {
                AdEventTracker.trackAdMobRevenue(
                    context,
                    adValue,
                    unit.id,
                    it,
                    AdFormat.NATIVE
                )
            }
        }
    }

    /**
     * The timeout cancels this coroutine, but the SDK load keeps running. A late onNativeAdLoaded
     * finds the continuation inactive, so that ad is destroyed, never stored.
     */
    private suspend fun fetchAd(
        context: Context,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): NativeAd? =
        suspendCancellableCoroutine { cont ->
            val adLoader = AdLoader.Builder(context, id)
                .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    // Runs on every successful load, including one that arrives after the caller
                    // stopped waiting. The paid listener is attached before the active check.
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        Log.d("NativeAdUnit", "onAdLoaded: $name $id")
                        EventTracker.logEvent("${name}_loaded")
                        nativeAd.setOnPaidEventListener(PaidEventListener(this@NativeAdUnit, nativeAd, context))
                        // Only the first outcome resumes. After a timeout or failure, a later load
                        // callback only destroys its ad.
                        if (cont.isActive) cont.resume(nativeAd) else nativeAd.destroy()
                    }
                })
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.e("NativeAdUnit", "onAdFailedToLoad: $name $id: ${error.message}")
                        EventTracker.logEvent("${name}_failed")
                        if (cont.isActive) cont.resume(null)
                    }

                    // Impression and click callbacks are not tied to the continuation, so they
                    // keep firing after loadAd has returned and set the state to Shown whenever
                    // the ad is seen.
                    override fun onAdImpression() {
                        Log.d("NativeAdUnit", "onAdImpression: $name $id")
                        EventTracker.logEvent("${name}_view")
                        onImpression.invoke(id)
                        mutableState.value = AdState.Shown
                    }

                    // A click notifies AdsManager and the click tracker before calling the
                    // caller's callback, which receives the unit id.
                    override fun onAdClicked() {
                        Log.d("NativeAdUnit", "onAdClicked: $name $id")
                        EventTracker.logEvent("${name}_click")
                        AdsManager.getInstance().notifyAdClicked()
                        AdEventTracker.trackAdClick(context, id)
                        onClick.invoke(id)
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(!fullScreen).build()
                    ).setMediaAspectRatio(
                        if (fullScreen) NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
                        else NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
                    ).build()
                )
                .build()
            // This request sets no extra HTTP timeout, so the only time limit is the caller's
            // withTimeoutOrNull.
            val request = AdRequest.Builder().build()
            EventTracker.logEvent("${name}_request")
            // loadAd returns at once; the result arrives later through the listeners above, which
            // resume the continuation.
            adLoader.loadAd(request)
            // Logs the cancellation, such as the one caused by the timeout in loadAd.
            cont.invokeOnCancellation { e ->
                Log.e("NativeAdUnit", "loadAd: $name canceled: ${e?.message}")
                if (cont.isActive)
                    cont.resume(null)
            }
        }

    /**
     * Unlike fetchAd, this variant writes the ad, loadTime and the Ready state itself inside the
     * load callback, and sets Failure on failure or cancellation, so loadAdOrTimeout only checks
     * the result for null.
     */
    private suspend fun fetchAdWithTimeout(
        context: Context,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): NativeAd? =
        suspendCancellableCoroutine { cont ->
            val adLoader = AdLoader.Builder(context, id)
                .forNativeAd(object : NativeAd.OnNativeAdLoadedListener {
                    override fun onNativeAdLoaded(nativeAd: NativeAd) {
                        Log.d("NativeAdUnit", "onAdLoaded: $name $id")
                        EventTracker.logEvent("${name}_loaded")
                        nativeAd.setOnPaidEventListener(
                            TimeoutPaidEventListener(
                                this@NativeAdUnit,
                                nativeAd,
                                context
                            )
                        )
                        // The ad is stored before the isActive check, so a load that lands after
                        // the timeout still becomes the unit's ad and moves the state to Ready.
                        // For example, with timeoutMillis 5000 and a load at 7000 ms,
                        // loadAdOrTimeout returns false at 5000 ms with state Failure, and at 7000
                        // ms the state changes to Ready with the ad stored.
                        ad = nativeAd
                        loadTime = System.currentTimeMillis()
                        mutableState.value = AdState.Ready
                        if (cont.isActive) cont.resume(nativeAd)
                    }
                })
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.e("NativeAdUnit", "onAdFailedToLoad: $name $id: ${error.message}")
                        EventTracker.logEvent("${name}_failed")
                        // A failure after the timeout leaves the state alone, because the
                        // cancellation handler has already set Failure.
                        if (cont.isActive) {
                            mutableState.value = AdState.Failure
                            cont.resume(null)
                        }
                    }

                    override fun onAdImpression() {
                        Log.d("NativeAdUnit", "onAdImpression: $name $id")
                        EventTracker.logEvent("${name}_view")
                        onImpression.invoke(id)
                        mutableState.value = AdState.Shown
                    }

                    override fun onAdClicked() {
                        Log.d("NativeAdUnit", "onAdClicked: $name $id")
                        EventTracker.logEvent("${name}_click")
                        AdsManager.getInstance().notifyAdClicked()
                        AdEventTracker.trackAdClick(context, id)
                        onClick.invoke(id)
                    }
                })
                .withNativeAdOptions(
                    NativeAdOptions.Builder().setVideoOptions(
                        VideoOptions.Builder()
                            .setStartMuted(!fullScreen).build()
                    ).setMediaAspectRatio(
                        if (fullScreen) NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT
                        else NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_ANY
                    ).build()
                )
                .build()
            // The HTTP timeout for this request is 120000 ms, two minutes, which can be longer
            // than the caller's timeoutMillis. A load that finishes in between is still stored by
            // the load callback.
            val request = AdRequest.Builder()
                .setHttpTimeoutMillis(120000)
                .build()
            EventTracker.logEvent("${name}_request")
            adLoader.loadAd(request)
            // Sets Failure when the caller's timeout cancels the wait; a later load callback can
            // overwrite it with Ready.
            cont.invokeOnCancellation { e ->
                Log.e("NativeAdUnit", "loadAd: $name canceled: ${e?.message}")
                mutableState.value = AdState.Failure
                if (cont.isActive)
                    cont.resume(null)
            }
        }

    /**
     * Returns true when an ad is ready or none is needed. Returns false when a gate blocks the
     * load, the load fails, or timeoutMillis passes first. The ad is stored here only from the
     * value fetchAd returns.
     */
    suspend fun loadAd(
        context: Context,
        timeoutMillis: Long,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): Boolean {
        Log.d("NativeAdUnit", "loadAd: $name $id")
        // A disabled unit, no network per NetworkChecker, or an active subscription all end the
        // same way: state Failure and false, with no request made.
        if (!isEnabled || !NetworkChecker.isNetworkAvailable(context) || AppSettings.getInstance().isSubscribed()) {
            mutableState.value = AdState.Failure
            Log.d("NativeAdUnit", "loadAd: $name $id is disabled")
            return false
        }
        // Connectivity is also checked through ConnectivityMonitor, and a failure of either check
        // stops the load.
        if (!ConnectivityMonitor.isConnected) {
            mutableState.value = AdState.Failure
            Log.d("NativeAdUnit", "loadAd: $name $id no internet")
            return false
        }
        // When isAvailable() returns false, the call reports success without a request and without
        // changing the state.
        if (!isAvailable()) {
            Log.d("NativeAdUnit", "loadAd: $name $id doesn't need to be loaded")
            return true
        }
        Log.d("NativeAdUnit", "loadAd: $name $id loading")
        mutableState.value = AdState.Loading
        // withTimeoutOrNull returns null both on timeout and when fetchAd resumes with null after
        // a load failure, so both cases end in Failure and false. For example, with timeoutMillis
        // 5000 and a load after 3000 ms, the ad is stored, loadTime is stamped and the method
        // returns true.
        return withTimeoutOrNull(timeoutMillis) {
            fetchAd(
                context,
                onImpression,
                onClick
            )
        }?.let {
            ad = it
            loadTime = System.currentTimeMillis()
            mutableState.value = AdState.Ready
            true
        } ?: run {
            mutableState.value = AdState.Failure
            false
        }
    }

    /**
     * Uses the same gates and early returns as loadAd, but calls fetchAdWithTimeout, whose
     * callbacks set the stored ad and the state. True means the ad arrived before timeoutMillis.
     */
    suspend fun loadAdOrTimeout(
        context: Context,
        timeoutMillis: Long,
        onImpression: (String) -> Unit,
        onClick: (String) -> Unit
    ): Boolean {
        Log.d("NativeAdUnit", "loadAdTimeOut: $name $id")
        if (!isEnabled || !NetworkChecker.isNetworkAvailable(context) || AppSettings.getInstance().isSubscribed()) {
            mutableState.value = AdState.Failure
            Log.d("NativeAdUnit", "loadAdTimeOut: $name $id is disabled")
            return false
        }
        if (!ConnectivityMonitor.isConnected) {
            mutableState.value = AdState.Failure
            Log.d("NativeAdUnit", "loadAdTimeOut: $name $id no internet")
            return false
        }
        if (!isAvailable()) {
            Log.d("NativeAdUnit", "loadAdTimeOut: $name $id doesn't need to be loaded")
            return true
        }
        Log.d("NativeAdUnit", "loadAdTimeOut: $name $id loading")
        mutableState.value = AdState.Loading
        // fetchAdWithTimeout stores the loaded ad and its state itself
        return withTimeoutOrNull(timeoutMillis) {
            fetchAdWithTimeout(
                context,
                onImpression,
                onClick
            )
        } != null
    }
}
