// Stand-in for the ads-wrapper SDK's AdMob switches (App.initAds turns five of them off); it only keeps the values.
package adsdk

class Admob private constructor() {
    private var openActivityAfterShowInterAds = true
    private var disableAdResumeWhenClickAds = true
    private var showLoadingSplash = true
    private var fanEnabled = true
    private var logEnabled = true

    fun setOpenActivityAfterShowInterAds(value: Boolean) { openActivityAfterShowInterAds = value }
    fun setDisableAdResumeWhenClickAds(value: Boolean) { disableAdResumeWhenClickAds = value }
    fun setShowLoadingSplash(value: Boolean) { showLoadingSplash = value }
    fun setFan(value: Boolean) { fanEnabled = value }
    fun setLogEnabled(value: Boolean) { logEnabled = value }

    companion object {
        private val instance = Admob()

        @JvmStatic
        fun getInstance() = instance
    }
}
