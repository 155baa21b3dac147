// Stand-in for Google Mobile Ads full-screen ads: shared show sequence (shown, impression, paid event, closed) of a filled ad.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class FullScreenAd internal constructor(val adUnitId: String) {
    val responseInfo: ResponseInfo = AdsStandIn.responseInfo()
    var onPaidEventListener: OnPaidEventListener? = null
    var fullScreenContentCallback: FullScreenContentCallback? = null

    internal fun present(onShown: () -> Unit = {}) {
        Handler(Looper.getMainLooper()).post {
            val callback = fullScreenContentCallback
            callback?.onAdShowedFullScreenContent()
            callback?.onAdImpression()
            onPaidEventListener?.onPaidEvent(AdsStandIn.paidValue())
            onShown()
            // Dismissal comes at once; a real ad stays until the user closes it.
            callback?.onAdDismissedFullScreenContent()
        }
    }
}
