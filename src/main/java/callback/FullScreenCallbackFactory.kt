/*
 * Adapts five lambdas into a Google Mobile Ads FullScreenContentCallback. Each override forwards
 * its event, and the AdError for a failed show, straight to the matching lambda.
 */
package callback

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** Builds the SDK's full-screen callback from one lambda per event. */
object FullScreenCallbackFactory {
    /**
     * All five handlers are required, and each call returns a new callback object that holds them.
     */
    fun create(
        onAdClicked: () -> Unit,
        onAdDismissedFullScreenContent: () -> Unit,
        onAdFailedToShowFullScreenContent: (AdError) -> Unit,
        onAdImpression: () -> Unit,
        onAdShowedFullScreenContent: () -> Unit,
    ): FullScreenContentCallback = object : FullScreenContentCallback() {
        override fun onAdClicked() = onAdClicked()
        override fun onAdDismissedFullScreenContent() = onAdDismissedFullScreenContent()
        override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdFailedToShowFullScreenContent(adError)
        override fun onAdImpression() = onAdImpression()
        override fun onAdShowedFullScreenContent() = onAdShowedFullScreenContent()
    }
}
