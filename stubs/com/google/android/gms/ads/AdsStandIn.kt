// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the switches a test sets; every load ends as no fill unless fill is on.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

object AdsStandIn {
    /** When false (the default) every load reports no fill. */
    @JvmStatic var fill = false

    /** When false (the default) a shown rewarded ad grants no reward. */
    @JvmStatic var reward = false

    /** The value of the paid event a filled ad raises when it shows. */
    @JvmStatic var paidValueMicros = 1_000L

    internal fun noFill() = LoadAdError(3, "No fill.")

    internal fun responseInfo() = ResponseInfo("com.google.ads.mediation.admob.AdMobAdapter", AdapterResponseInfo("AdMob Network"))

    internal fun paidValue() = AdValue(AdValue.PrecisionType.ESTIMATED, "USD", paidValueMicros)

    /** Answers a load on the main looper, as the SDK does. */
    internal fun answer(onFill: () -> Unit, onNoFill: () -> Unit) {
        // No request is sent, unlike the SDK; fill is read when the task runs.
        Handler(Looper.getMainLooper()).post { if (fill) onFill() else onNoFill() }
    }
}
