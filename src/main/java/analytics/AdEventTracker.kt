/*
 * Turns ad revenue, click and request callbacks from AppLovin MAX and AdMob into analytics events,
 * and keeps running revenue totals. Both revenue entry points convert their value to micros and
 * pass it to logPaidEvent. That method emits a dollar revenue event and a raw paid event. It then
 * updates the stored total and a small-amount accumulator, and checks the one-time 3-day and 7-day
 * total events. The accumulator lives in RevenueState and is mirrored to ReferrerPrefs on each
 * change. Request and matched-request events skip this path and go straight to FirebaseAnalytics.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import ads.AdFormat
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.google.firebase.analytics.FirebaseAnalytics
import app.config.ConfigManager
import app.connectivity.NetworkChecker
import app.masking.mask
import app.prefs.ReferrerPrefs
import app.tracking.TrackingLabel
import revenue.RevenueState

/**
 * AdEventTracker - Tập trung toàn bộ tracking ads mediation
 */

object AdEventTracker {

    /**
     * Reports one MAX impression. The network name is used as both the network and the ad source,
     * and the network placement is passed as the ad source unit id.
     */
    @JvmStatic
    fun trackMaxAdRevenue(context: Context, maxAd: MaxAd, adType: AdFormat) {
        // MAX revenue is a currency amount; it goes on in micros like AdMob's, and precision is
        // fixed at 0.
        logPaidEvent(
            context,
            (maxAd.revenue * 1_000_000).toFloat(),
            0,
            maxAd.adUnitId,
            maxAd.networkName,
            "AppLovin",
            maxAd.networkPlacement,
            adType,maxAd.networkName
        )
        AdjustTracker.trackMaxRevenue(maxAd, context)
        RevenueTracker.getInstance().trackMaxRevenue(maxAd, adType)
        // Only when remote config allows it, the value-revenue call gets the original dollar
        // amount from MAX rather than micros, with a fixed USD currency.
        if (ConfigManager.remoteConfig.canTrackValueRevenue()) {
            ThirdPartyTracker.logRevenueValue(context, maxAd.revenue, "USD")

        }
    }

    /**
     * Reports one AdMob impression. AdValue already carries micros and a precision type, so both
     * pass through unchanged, with valueMicros narrowed from Long to Float. The mediation adapter
     * class name is reported as the network, and null is sent as the ad source unit id.
     */
    @JvmStatic
    fun trackAdMobRevenue(
        context: Context,
        adValue: AdValue,
        adUnitId: String?,
        responseInfo: ResponseInfo,
        adType: AdFormat
    ) {
        // A response with no loaded adapter info gives an empty ad source.
        logPaidEvent(
            context,
            adValue.valueMicros.toFloat(),
            adValue.precisionType,
            adUnitId,
            responseInfo.mediationAdapterClassName,
            "Admob",
            null,
            adType,responseInfo.loadedAdapterResponseInfo?.adSourceName.orEmpty()
        )
        AdjustTracker.trackAdMobRevenue(adValue)
        RevenueTracker.getInstance().trackAdMobRevenue(adValue, adUnitId, adType)
        if (ConfigManager.remoteConfig.canTrackValueRevenue()) {
            // Converts micros back to a Double amount, e.g. 1,250,000 becomes 1.25, and passes the
            // AdValue's own currency code rather than a fixed one.
            ThirdPartyTracker.logRevenueValue(context, adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
        }
    }
    /**
     * Logs a click under the key ad_unit_id, which differs from the adunitid key used by the
     * request and revenue events. The unit id is masked only in the log line; the bundle carries
     * it as given.
     */
    @JvmStatic
    fun trackAdClick(context: Context?, adUnitId: String?) {
        Log.d("ElrinoLogEventManager", String.format("User click ad for ad unit %s.", mask(adUnitId)))
        val param = Bundle().apply {
            putString("ad_unit_id", adUnitId)
        }
        Analytics.logAdClick(context, param)
        ThirdPartyTracker.logAdClick(context, param)
    }
    /**
     * Sends track_ad_matched_request directly to FirebaseAnalytics, and network_status records
     * connectivity at the moment of the call.
     */
    @JvmStatic
    fun trackAdMatchedRequest(
        context: Context,
        adPlatform: String,
        adUnitId: String?,
        adType: AdFormat,
        responseInfo: ResponseInfo?
    ) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform)
            putString("adunitid", adUnitId)
            putBoolean("network_status", NetworkChecker.isNetworkAvailable(context))
            putString(FirebaseAnalytics.Param.AD_FORMAT, adType.toString())
            // The ad source is added only when loaded adapter info is present; otherwise the event
            // carries only platform, unit, network status and format.
            if (responseInfo != null && responseInfo.loadedAdapterResponseInfo != null) {
                Log.i(
                    "ElrinoLogEventManager",
                    String.format(
                        "trackAdMatchedRequest adPlatform:%s  - adUnitId: %s  -  adType: %s  -  adSourceUnitId:   -  adSource: %s",
                        adPlatform, mask(adUnitId), adType.toString(),
                        responseInfo.loadedAdapterResponseInfo!!.adSourceName
                    )
                )

                putString(
                    FirebaseAnalytics.Param.AD_SOURCE,
                    responseInfo.loadedAdapterResponseInfo!!.adSourceName
                )
                // ad_source_unit_id is always put as null on this branch.
                putString("ad_source_unit_id", null)

            } else {
                Log.i(
                    "ElrinoLogEventManager",
                    String.format(
                        "trackAdMatchedRequest adPlatform:%s  - adUnitId: %s  -  adType: %s  - responseInfo is null",
                        adPlatform, mask(adUnitId), adType.toString()
                    )
                )
            }


        }
        FirebaseAnalytics.getInstance(context).logEvent("track_ad_matched_request", params)
    }

    /**
     * Logs track_ad_request with the same parameters as the matched-request event, minus the
     * ad-source fields.
     */
    @JvmStatic
    fun trackAdRequest(context: Context, adPlatform: String, adUnitId: String?, adType: AdFormat) {

        Log.i(
            "ElrinoLogEventManager",
            String.format(
                "trackAdRequest adPlatform:%s  - adUnitId: %s  -  adType: %s",
                adPlatform, mask(adUnitId), adType.toString()
            )
        )

        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform)
            putString("adunitid", adUnitId)
            putBoolean("network_status", NetworkChecker.isNetworkAvailable(context))
            putString(FirebaseAnalytics.Param.AD_FORMAT, adType.toString())
        }
        FirebaseAnalytics.getInstance(context).logEvent("track_ad_request", params)
    }



    /**
     * Builds the dollar-valued revenue event sent to both Analytics.logRevenue and
     * ThirdPartyTracker.logRevenue, tagged with the platform. The currency is always USD, whatever
     * the source.
     */
    private fun logRevenue(
        context: Context,
        value: Double,
        precision: Int,
        adUnitId: String?,
        network: String?,
        adPlatform: String,
        adSourceUnitId: String?,
        adType: AdFormat,
        adSource: String
    ) {
        // Every platform's value arrives in micros, e.g. 2,500,000 becomes 2.5.
        val revenue = value / 1000000
        val params = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, revenue)
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            putInt("precision", precision)
            putString("adunitid", adUnitId)
            putString("network", network)
            putString(FirebaseAnalytics.Param.AD_PLATFORM, adPlatform)
            putString("ad_source_unit_id", adSourceUnitId)
            putString(FirebaseAnalytics.Param.AD_FORMAT, adType.toString())
            putString(FirebaseAnalytics.Param.AD_SOURCE, adSource)
        }
        Analytics.logRevenue(context, params, adPlatform)
        ThirdPartyTracker.logRevenue(context, params, adPlatform)
    }

    /**
     * Shared path for both revenue entry points, so valueMicros must already be in micros. It
     * first logs the dollar event via logRevenue. It then sends the same fields, with the raw
     * micros as valuemicros, to Analytics, ThirdPartyTracker and TrackingLabel with its default
     * tiers. Last, it updates the revenue totals.
     */
    private fun logPaidEvent(
        context: Context,
        valueMicros: Float,
        precisionType: Int,
        adUnitId: String?,
        network: String?,
        mediationProviderName: String,
        adSourceUnitId: String?,
        adType: AdFormat,
        adSource: String
    ) {
        Log.i("ElrinoLogEventManager", String.format("Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s . adSource = %s . adSourceUnitId = %s", valueMicros, precisionType, mask(adUnitId), network, mediationProviderName,adSource, adSourceUnitId))

        val paidEventParams = Bundle().apply {
            putDouble("valuemicros", valueMicros.toDouble())
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
            putInt("precision", precisionType)
            putString("adunitid", adUnitId)
            putString("network", network)
            putString(FirebaseAnalytics.Param.AD_PLATFORM, mediationProviderName)
            putString("ad_source_unit_id", adSourceUnitId)
            putString(FirebaseAnalytics.Param.AD_FORMAT, adType.toString())
            putString(FirebaseAnalytics.Param.AD_SOURCE, adSource)
        }
        logRevenue(
            context,
            valueMicros.toDouble(),
            precisionType,
            adUnitId,
            network,
            mediationProviderName,
            adSourceUnitId,
            adType, adSource
        )
        Analytics.logPaidEvent(context, paidEventParams)
        ThirdPartyTracker.logPaidEvent(context, paidEventParams)
        TrackingLabel(TrackingLabel.defaultTiers).logPaidAdImpressions(context, paidEventParams)

        // Order matters: the paid amount (in dollars) is added before the total is read and logged,
        // and the in-memory accumulator (in micros) is persisted before logAccumulatedRevenue may
        // reset it and the stored one to zero.
        ReferrerPrefs.addPaidRevenue(context, valueMicros / 1_000_000)
        logTotalRevenue(context, "event_current_total_revenue_ad")
        RevenueState.accumulatedRevenue += valueMicros
        ReferrerPrefs.setAccumulatedRevenue(context, RevenueState.accumulatedRevenue)
        logAccumulatedRevenue(context)
        // Both milestone checks run after every paid event. A milestone therefore fires on the
        // first impression after its threshold passes and reports the total at that moment.
        logTotalRevenueAt3DaysIfNeed(context)
        logTotalRevenueAt7DaysIfNeed(context)

    }

    /**
     * Reads the stored dollar total and logs it under the given event name, which the
     * current-total event and the 3-day and 7-day events all share.
     */
    private fun logTotalRevenue(context: Context, eventName: String) {
        val totalRevenue = ReferrerPrefs.getTotalRevenue(context)
        val params = Bundle().apply {
            putFloat(FirebaseAnalytics.Param.VALUE, totalRevenue)
        }
        Analytics.logTotalRevenue(context, eventName, params)
        ThirdPartyTracker.logTotalRevenue(context, eventName, params)
    }

    /**
     * Batches small payouts: the accumulator is logged and cleared only once it reaches 0.01 in
     * dollars, i.e. 10,000 micros. For example, impressions of 4,000 micros each leave 0.004 and
     * then 0.008 unsent. The third brings it to 0.012, which is logged, and both the in-memory and
     * stored values reset to 0.
     */
    private fun logAccumulatedRevenue(context: Context) {
        val accumulated = RevenueState.accumulatedRevenue / 1_000_000
        if (accumulated >= 0.01) {
            RevenueState.accumulatedRevenue = 0f
            ReferrerPrefs.setAccumulatedRevenue(context, 0f)

            val params = Bundle().apply {
                putFloat(FirebaseAnalytics.Param.VALUE, accumulated)
            }
            Analytics.logAccumulatedRevenue(context, params)
            ThirdPartyTracker.logAccumulatedRevenue(context, params)
        }
    }

    /**
     * Sends the 3-day total once: the flag is set after logging so later calls skip it, and
     * nothing happens before the install is 3 days old.
     */
    private fun logTotalRevenueAt3DaysIfNeed(context: Context) {
        val installTime = ReferrerPrefs.getInstallTime(context)
        // 3 days in milliseconds
        if (!ReferrerPrefs.isThreeDaysSent(context) &&
            System.currentTimeMillis() - installTime >= 259200000L
        ) {
            Log.d("ElrinoLogEventManager", "logTotalRevenueAdAt3DaysIfNeed: ")
            logTotalRevenue(context, "event_total_revenue_ad_in_3_days")
            ReferrerPrefs.markThreeDaysSent(context)
        }
    }

    /**
     * Same once-only pattern as the 3-day check but with its own flag, so the two milestones fire
     * independently.
     */
    private fun logTotalRevenueAt7DaysIfNeed(context: Context) {
        val installTime = ReferrerPrefs.getInstallTime(context)
        // 7 days in milliseconds
        if (!ReferrerPrefs.isSevenDaysSent(context) &&
            System.currentTimeMillis() - installTime >= 604800000L
        ) {
            Log.d("ElrinoLogEventManager", "logTotalRevenueAdAt7DaysIfNeed: ")
            logTotalRevenue(context, "event_total_revenue_ad_in_7_days")
            ReferrerPrefs.markSevenDaysSent(context)
        }
    }
}
