// Stand-in for the ad-revenue tracking SDK the revenue tracker reports to (not served): it logs what it is given.
package analytics

import android.util.Log
import ads.AdFormat
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

class RevenueTracker private constructor() {
    fun trackMaxRevenue(ad: MaxAd, format: AdFormat) = Log.d("RevenueTracker", "MAX $format ${ad.revenue}")

    fun trackAdMobRevenue(adValue: AdValue, adUnitId: String?, format: AdFormat) =
        Log.d("RevenueTracker", "AdMob $format ${adValue.valueMicros} ${adValue.currencyCode}")

    companion object {
        private val instance = RevenueTracker()

        @JvmStatic
        fun getInstance() = instance
    }
}
