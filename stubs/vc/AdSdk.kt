// Stand-in for the ads-wrapper SDK's singleton (vc.AdSdk, called from App.initAds): init only keeps the config; the ad code checks it is set.
package vc

import adsdk.AdConfig
import android.app.Application

class AdSdk private constructor() {
    var config: AdConfig? = null
        private set

    fun init(application: Application, config: AdConfig, debug: Boolean) {
        this.config = config
    }

    companion object {
        private val instance = AdSdk()

        @JvmStatic
        fun getInstance(): AdSdk = instance

        /** True once init has run. */
        @JvmStatic
        val isEnabled: Boolean
            get() = instance.config != null
    }
}
