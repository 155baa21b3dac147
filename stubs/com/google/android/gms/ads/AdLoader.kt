// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdLoader): loads native ads, no fill unless AdsStandIn.fill is on.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(
    private val adUnitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        AdsStandIn.answer({
            onLoaded?.onNativeAdLoaded(NativeAd(adUnitId, listener))
            listener?.onAdLoaded()
        }, { listener?.onAdFailedToLoad(AdsStandIn.noFill()) })
    }

    class Builder(private val context: Context, private val adUnitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { this.listener = listener }
        /**
         * Ignored here; in the real SDK these options shape the native ads the loader returns.
         */
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(adUnitId, onLoaded, listener)
    }
}
