// Stand-in for Google's consent SDK (UMP, com.google.android.ump): consent is never required, so ads may be requested.
package com.google.android.ump

import android.content.Context

interface ConsentInformation {
    fun canRequestAds(): Boolean
}

object UserMessagingPlatform {
    private val consentInformation = object : ConsentInformation {
        // True even before a consent update, unlike the SDK.
        override fun canRequestAds() = true
    }

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation
}
