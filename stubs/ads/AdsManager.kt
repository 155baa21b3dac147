// Stand-in for the ads-wrapper SDK's app-open (resume) ad manager: the resume ad never fills, so show() shows nothing.
package ads

class AdsManager private constructor() {
    private var fullScreenAdShowing = false
    private var lastClickTime = 0L

    fun setFullScreenAdShowing(showing: Boolean) {
        fullScreenAdShowing = showing
    }

    /** A click on an ad leads out of the app; the resume ad is skipped on the way back. */
    fun notifyAdClicked() {
        lastClickTime = System.currentTimeMillis()
    }

    /** Requests a new resume ad: no fill. */
    fun reload() {}

    /** Shows the resume ad if one is loaded: none ever is. */
    fun show() {}

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun canShowAds() = !instance.fullScreenAdShowing
    }
}
