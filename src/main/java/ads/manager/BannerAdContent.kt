package ads.manager

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalInspectionMode
import ads.BannerAdGroup
import app.ads.banner.bannerAdContent
import app.analytics.VisibilityState
import app.config.ConfigManager

@Composable
fun renderBannerAdContent(
    bannerAdGroup: BannerAdGroup
) {
    // When not visible, nothing is composed for the banner, so it neither loads nor shows.
    if (!VisibilityState.isVisible) return
    // No banner is loaded in previews or inspection tools
    if (LocalInspectionMode.current) return

    // Config is read each time this runs, so changed values apply on the next composition.
    bannerAdGroup.bannerAdContent(
        stopLoadOnBackground = ConfigManager.commonConfig.stopLoadOnBackground(),
        stopShowOnBackground = ConfigManager.commonConfig.stopShowOnBackground(),
        retryDelay = ConfigManager.commonConfig.retryDelay()
    )
}
