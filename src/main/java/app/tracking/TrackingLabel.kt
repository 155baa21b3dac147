/*
 * Holds ad tier names and, for each tier picked, logs one Firebase Analytics event named
 * "paid_ad_impression_" plus the tier name, all sharing the same bundle.
 */
package app.tracking

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

data class TrackingLabel(val userTiers: List<String>?, val fullTiers: List<String>) {
    /**
     * The array form leaves userTiers null, so logging falls back to every full tier.
     */
    constructor(fullTiers: Array<String>) : this(null, fullTiers.toList())

    companion object {
        val defaultTiers = arrayOf("user_tier1", "user_tier2", "user_tier3")
    }

    // Without user tiers every full tier is logged; a "user_default" first tier logs nothing.
    fun logPaidAdImpressions(context: Context?, bundle: Bundle) {
        // With a null context nothing is logged.
        context ?: return
        if (userTiers == null) {
            fullTiers.forEach {
                val analytics = FirebaseAnalytics.getInstance(context)
                val impKey = "paid_ad_impression_$it"
                analytics.logEvent(impKey, bundle)
            }
            return
        }

        // An empty userTiers list also logs nothing and does not fall back to fullTiers.
        if (userTiers.isNotEmpty() && userTiers[0] != "user_default") {
            userTiers.forEach {
                val analytics = FirebaseAnalytics.getInstance(context)
                val impKey = "paid_ad_impression_$it"
                analytics.logEvent(impKey, bundle)
            }
        }
    }
}
