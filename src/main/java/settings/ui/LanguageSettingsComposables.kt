/*
 * Provides a composable slot that puts the shared bannerAll ad in a full-width column, aligned top
 * and start, for use on a language settings page.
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

internal object LanguageSettingsComposables {
    val bannerContent: @Composable () -> Unit = {

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                // No load call is made in this slot; SettingsFragment.onResume loads bannerAll.
                renderBannerAdContent(AdManager.bannerAll)
        }
    }
}
