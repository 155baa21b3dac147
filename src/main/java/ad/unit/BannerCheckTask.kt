/*
 * Waits at most timeout milliseconds for BannerAdUnit.awaitBannerAd through BannerCheckCoroutine
 * and returns whether an AdView arrived; unlike BannerLoadTask it writes no ad, time or state to
 * the unit.
 */
package ad.unit

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull

class BannerCheckTask(
    private val timeout: Long,
    private val adUnit: BannerAdUnit,
    private val context: Context,
    private val onLoaded: ((Any?) -> Unit)?,
    private val onFailed: (Any?) -> Unit,
    private val collapsible: Boolean
) {
    suspend operator fun invoke(): Boolean {
        val ad =
            withTimeoutOrNull(timeout) {
                BannerCheckCoroutine(adUnit, context, onLoaded, onFailed, collapsible).invoke()
            }
        // False covers both a cancelled wait and a null result from the unit.
        return ad != null
    }

}
