/*
 * Provides a composable slot that stacks the app's bottom bar and the shared bannerAll ad in one
 * full-width column, aligned top and start.
 */
package settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ads.manager.AdManager
import ads.manager.renderBannerAdContent
import app.ui.component.BottomBar

internal object SettingsComposables {
    val bottomBarContent: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Column order sets the on-screen order, so the bottom bar sits above the banner.
            BottomBar()
            renderBannerAdContent(AdManager.bannerAll)
        }
    }
}
