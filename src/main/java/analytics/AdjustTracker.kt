package analytics

import android.content.Context
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

/** Ad revenue sent to Adjust. */
object AdjustTracker {
    fun trackAdMobRevenue(adValue: AdValue) {
        val revenue = AdjustAdRevenue("admob_sdk")
        revenue.setRevenue(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        Adjust.trackAdRevenue(revenue)
    }

    fun trackMaxRevenue(ad: MaxAd, context: Context) {
        val revenue = AdjustAdRevenue("applovin_max_sdk")
        revenue.setRevenue(ad.revenue, "USD")
        revenue.setAdRevenueNetwork(ad.networkName)
        revenue.setAdRevenueUnit(ad.adUnitId)
        revenue.setAdRevenuePlacement(ad.networkPlacement)
        Adjust.trackAdRevenue(revenue)
    }
}
