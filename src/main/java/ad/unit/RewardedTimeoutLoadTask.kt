package ad.unit

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull

class RewardedTimeoutLoadTask(
    private val timeout: Long,
    private val adUnit: RewardedAdUnit,
    private val context: Context
) {
    suspend operator fun invoke(): Boolean {

        val ad = withTimeoutOrNull(timeout) {
            RewardedTimeoutLoadCoroutine(adUnit, context).invoke()
        }

        // Returns only whether an ad arrived in time. The load stores the unit's ad, loadTime and
        // state itself (Ready or Failure), and keeps an ad that arrives after the timeout.
        return ad != null

    }

}
