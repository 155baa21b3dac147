package ad.unit

import android.content.Context
import kotlinx.coroutines.withTimeoutOrNull

class BannerCheckTask(
    private val timeout: Long,
    private val adUnit: BannerAdUnit,
    private val context: Context,
    private val loadCallback: ((Any?) -> Unit)?,
    private val checkCallback: (Any?) -> Unit,
    private val flag: Boolean
) {
    suspend operator fun invoke(): Boolean {
        val ad =
            withTimeoutOrNull(timeout) {
                BannerCheckCoroutine(adUnit, context, loadCallback, checkCallback, flag).invoke()
            }
        // Only reports whether an AdView arrived within the timeout. The unit's ad, loadTime and
        // state are left unchanged.
        return ad != null
    }

}
