package ad.unit

import android.content.Context
import com.google.android.gms.ads.AdView

/**
 * Same shape as BannerLoadCoroutine, but awaits via awaitBannerAd, and the load callback may be
 * null.
 */
class BannerCheckCoroutine(
    private val adUnit: BannerAdUnit,
    private val context: Context,
    private val loadCallback: ((Any?) -> Unit)?,
    private val checkCallback: ((Any?) -> Unit)?,
    private val flag: Boolean,
) {
    suspend operator fun invoke(): AdView? {
        return adUnit.awaitBannerAd(context, loadCallback, checkCallback, flag)
    }
}
