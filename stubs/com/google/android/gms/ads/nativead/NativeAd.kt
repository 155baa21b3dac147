// Stand-in for Google Mobile Ads native ads (com.google.android.gms.ads.nativead): a filled ad carries placeholder assets.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdsStandIn
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.VideoOptions

class NativeAd internal constructor(val adUnitId: String, internal val listener: AdListener?) {
    val headline: String? = "Test ad"
    val body: String? = "Stand-in native ad"
    val callToAction: String? = "Open"
    val icon: Image? = null
    val price: String? = null
    val starRating: Double? = null
    val advertiser: String? = null
    val mediaContent: MediaContent? = MediaContent()
    val responseInfo: ResponseInfo? = AdsStandIn.responseInfo()
    internal var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun destroy() {
        paidListener = null
    }

    abstract class Image {
        abstract val drawable: Drawable?
    }

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

class NativeAdOptions private constructor() {
    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_ANY = 1
        const val NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3
    }

    class Builder {
        fun setVideoOptions(options: VideoOptions) = this
        fun setMediaAspectRatio(ratio: Int) = this
        fun build() = NativeAdOptions()
    }
}

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /**
     * Ignored here; the real view scales the main image with it.
     */
    fun setImageScaleType(scaleType: ImageView.ScaleType) {}

    fun setMediaContent(mediaContent: MediaContent?) {
        // Paints a plain gray box; the real MediaView shows the ad's image or plays its video.
        setBackgroundDrawable(ColorDrawable(0xFF9E9E9E.toInt()))
    }
}

/** The root of a native ad layout; registering an ad counts as its impression and raises its paid event. */
class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var advertiserView: View? = null

    fun setNativeAd(ad: NativeAd) {
        // Only the call-to-action view reports clicks here; the real view counts clicks on every
        // registered asset view.
        callToActionView?.setOnClickListener { ad.listener?.onAdClicked() }
        ad.listener?.onAdImpression()
        ad.paidListener?.onPaidEvent(AdsStandIn.paidValue())
    }
}
