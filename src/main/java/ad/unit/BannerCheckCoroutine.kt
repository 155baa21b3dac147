/*
 * Wraps BannerAdUnit.awaitBannerAd in a suspend callable that BannerCheckTask runs under a
 * timeout, passing the context, callbacks and collapsible flag through unchanged.
 */
package ad.unit

import android.content.Context
import com.google.android.gms.ads.AdView

class BannerCheckCoroutine(
    private val adUnit: BannerAdUnit,
    private val context: Context,
    private val onLoaded: ((Any?) -> Unit)?,
    private val onFailed: ((Any?) -> Unit)?,
    private val collapsible: Boolean,
) {
    suspend operator fun invoke(): AdView? {
        return adUnit.awaitBannerAd(context, onLoaded, onFailed, collapsible)
    }
}
