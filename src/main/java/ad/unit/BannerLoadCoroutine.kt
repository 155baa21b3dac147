/*
 * Wraps BannerAdUnit.loadBannerAd in a suspend callable that BannerLoadTask runs under a timeout;
 * here onLoaded is required, while onFailed may be null.
 */
package ad.unit

import android.content.Context
import com.google.android.gms.ads.AdView

class BannerLoadCoroutine(
    private val adUnit: BannerAdUnit,
    private val context: Context,
    private val onLoaded: (Any?) -> Unit,
    private val onFailed: ((Any?) -> Unit)?,
    private val collapsible: Boolean,
) {
    suspend operator fun invoke(): AdView? {
        return adUnit.loadBannerAd(context, onLoaded, onFailed, collapsible)
    }
}
