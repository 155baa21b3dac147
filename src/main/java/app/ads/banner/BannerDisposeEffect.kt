/*
 * Cleanup that Compose runs when the owning DisposableEffect leaves composition or its keys
 * change.
 */
package app.ads.banner

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import ads.BannerAdGroup

class BannerDisposeEffect(
    val destroyOnStop: Boolean,
    val bannerAdGroup: BannerAdGroup,
    val adViewState: MutableState<AdContainer?>
) : DisposableEffectResult {
    override fun dispose() {
        // When false, the banner group and the stored view survive this disposal.
        if (destroyOnStop) {
            bannerAdGroup.destroy()
            writeAdView(adViewState, null)
        }
    }
}
