/*
 * Suspend wrapper over RewardedAdUnit.loadRewardedAd that RewardedLoadTask runs under a timeout.
 */
package ad.unit

import android.content.Context


class RewardedLoadCoroutine(
    private val adUnit: RewardedAdUnit,
    private val context: Context
) {
    suspend operator fun invoke(): LoadedRewardedAd? {
        return adUnit.loadRewardedAd(context)
    }
}
