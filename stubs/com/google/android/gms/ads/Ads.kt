// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the core types as the project's ad code calls them.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long) {
    object PrecisionType {
        const val UNKNOWN = 0
        const val ESTIMATED = 1
    }
}

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

class AdapterResponseInfo(val adSourceName: String)

class ResponseInfo(val mediationAdapterClassName: String?, val loadedAdapterResponseInfo: AdapterResponseInfo?)

class AdRequest private constructor() {
    class Builder {
        fun setHttpTimeoutMillis(millis: Int) = this
        fun build() = AdRequest()
    }
}

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
    open fun onAdImpression() {}
    open fun onAdShowedFullScreenContent() {}
}

class VideoOptions private constructor() {
    class Builder {
        fun setStartMuted(muted: Boolean) = this
        fun build() = VideoOptions()
    }
}

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    /**
     * Always false; the real controller reports whether the ad holds video.
     */
    fun hasVideoContent() = false

    abstract class VideoLifecycleCallbacks {
        open fun onVideoEnd() {}
    }
}

class MediaContent {
    val videoController = VideoController()
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField val BANNER = AdSize(320, 50)
        @JvmField val LARGE_BANNER = AdSize(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

/** A banner: a load fills it only when AdsStandIn.fill is on; a filled banner put on screen counts its impression and raises its paid event. */
class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var adListener: AdListener? = null
    var onPaidEventListener: OnPaidEventListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var adSize: AdSize? = null
    private var shown = false

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    /**
     * No check here; the real AdView throws if the ad size or unit ID is unset before loadAd.
     */
    fun loadAd(request: AdRequest) {
        AdsStandIn.answer({
            responseInfo = AdsStandIn.responseInfo()
            shown = false
            adListener?.onAdLoaded()
        }, { adListener?.onAdFailedToLoad(AdsStandIn.noFill()) })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (responseInfo == null || shown) return
        shown = true
        adListener?.onAdImpression()
        onPaidEventListener?.onPaidEvent(AdsStandIn.paidValue())
    }

    fun destroy() {
        adListener = null
        onPaidEventListener = null
    }
}
