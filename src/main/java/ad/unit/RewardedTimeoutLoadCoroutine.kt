/*
 * Suspend wrapper over RewardedAdUnit.awaitRewardedAd, run under a timeout by
 * RewardedTimeoutLoadTask.
 */
package ad.unit

import android.content.Context


class RewardedTimeoutLoadCoroutine(
    private val adUnit: RewardedAdUnit,
    private val context: Context
) {
    suspend operator fun invoke(): LoadedRewardedAd? {
        return adUnit.awaitRewardedAd(context)
    }
}
