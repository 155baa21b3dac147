// Stand-in for the ads-wrapper SDK's configuration (built in App.initAds): it only holds what it is given; the key stays encoded.
package adsdk

import android.app.Application

class AdConfig(val application: Application, val id: String, private var mediationProvider: Int, val environment: String) {
    private var adjustConfig: AdjustConfig? = null
    private var idAdResume: String? = null
    private var testDevices: List<String> = emptyList()

    fun setMediationProvider(provider: Int) {
        mediationProvider = provider
    }

    fun setIdAdResume(id: String) {
        idAdResume = id
    }

    fun setListDeviceTest(devices: ArrayList<String>) {
        testDevices = devices
    }

    fun setAdjustConfig(config: AdjustConfig) {
        adjustConfig = config
    }
}

/** The wrapper's Adjust settings: the app token and the ad-impression event token. */
class AdjustConfig(val appToken: String) {
    private var eventAdImpression: String? = null

    fun setEventAdImpression(token: String) {
        eventAdImpression = token
    }
}
