/*
 * Loads a banner through BannerLoadCoroutine within timeout milliseconds and records the outcome
 * on the BannerAdUnit. A non-null AdView becomes the unit's ad, stamped with the loading context
 * and the current time, and the state moves to Ready; a timeout or null result sets Failure.
 */
package ad.unit

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import ad.model.AdState

class BannerLoadTask(
    private val timeout: Long,
    private val adUnit: BannerAdUnit,
    private val context: Context,
    private val onLoaded: (Any?) -> Unit,
    private val onFailed: ((Any?) -> Unit)?,
    private val collapsible: Boolean,
) {
    suspend operator fun invoke(): Boolean {
        val ad =
            withTimeoutOrNull(timeout) {
                BannerLoadCoroutine(adUnit, context, onLoaded, onFailed, collapsible).invoke()
            }
        return if (ad != null) {
            // Ad, loadedFrom and loadTime are written before Ready is published, so collectors of
            // the state flow find them set; loadTime feeds the four-hour cache check in
            // isAvailable.
            adUnit.ad = ad
            adUnit.loadedFrom = context.toString()
            adUnit.loadTime = System.currentTimeMillis()
            adUnit.mutableState.value = AdState.Ready
            true
        } else {
            adUnit.mutableState.value = AdState.Failure
            false
        }
    }

}
