/*
 * Shows the banner for the given ad group only when the visibility state reports visible and not
 * in inspection mode, passing refresh settings taken from the common config.
 */
package ads.manager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import ads.BannerAdGroup
import app.ads.banner.BannerAdContent
import app.analytics.VisibilityState
import app.config.ConfigManager

@Composable
fun renderBannerAdContent(
    bannerAdGroup: BannerAdGroup
) {
    // When not visible, nothing is composed here, so no banner is shown.
    if (!VisibilityState.instance.isVisible()) return
    // No banner is loaded in previews or inspection tools
    if (LocalInspectionMode.current) return

    // The config values are read again on each recomposition.
    BannerAdContent(
        bannerAdGroup,
        refreshEnabled = ConfigManager.commonConfig.fast_reload_banner,
        refreshIntervalSeconds = ConfigManager.commonConfig.fast_reload_banner_period,
        refreshEvery = ConfigManager.commonConfig.collap_banner_interleave
    )
}
