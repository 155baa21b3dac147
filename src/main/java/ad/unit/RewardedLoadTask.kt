/*
 * Loads a rewarded ad through RewardedLoadCoroutine within timeout milliseconds and records the
 * outcome on the RewardedAdUnit. On success it stores the LoadedRewardedAd and load time, then
 * sets Ready; a timeout or null result sets Failure.
 */
package ad.unit

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull
import ad.model.AdState

class RewardedLoadTask(
    private val timeout: Long,
    private val adUnit: RewardedAdUnit,
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {

        val ad = withTimeoutOrNull(timeout) {
            RewardedLoadCoroutine(adUnit, context).invoke()
        }

        return if (ad != null) {
            // Unlike BannerLoadTask, no loading context is recorded here.
            adUnit.ad = ad
            adUnit.loadTime = System.currentTimeMillis()
            adUnit.mutableState.value = AdState.Ready
            true
        } else {
            adUnit.mutableState.value = AdState.Failure
            false
        }

    }

}
