// Stand-in for Firebase Analytics (com.google.firebase.analytics): events are written to the log and kept in memory for tests.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.Firebase

class FirebaseAnalytics private constructor() {
    /** Every event logged while collection is on, oldest first. */
    val events = mutableListOf<Pair<String, Bundle?>>()
    private var collectionEnabled = true

    /**
     * Any name is kept; the real SDK drops events whose names break its rules.
     */
    fun logEvent(name: String, params: Bundle?) {
        if (!collectionEnabled) return
        Log.d("FirebaseAnalytics", "logEvent: $name $params")
        synchronized(events) { events.add(name to params) }
    }

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        // Held in memory only; the real setting persists across app sessions.
        collectionEnabled = enabled
    }

    object Param {
        const val AD_FORMAT = "ad_format"
        const val AD_PLATFORM = "ad_platform"
        const val AD_SOURCE = "ad_source"
        const val AD_UNIT_NAME = "ad_unit_name"
        const val CURRENCY = "currency"
        const val VALUE = "value"
    }

    object Event {
        const val AD_IMPRESSION = "ad_impression"
    }

    companion object {
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

class ParametersBuilder {
    val bundle = Bundle()

    fun param(key: String, value: String) = bundle.putString(key, value)
    fun param(key: String, value: Long) = bundle.putLong(key, value)
    fun param(key: String, value: Double) = bundle.putDouble(key, value)
}
