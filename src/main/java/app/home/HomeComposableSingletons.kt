/*
 * Holds three composable lambdas for the home screen: a title, a top bar built around that title,
 * and a bottom layout. appBarContent passes titleContent into baseTopBar and then adds a spacer
 * sized by the status bar inset. layoutContent stacks BottomBar above a banner ad taken from
 * AdManager.collapseBannerHome, inside a full-width column. Each lambda is an object property, so
 * it is created once and the same instance is reused wherever it is passed.
 */
package app.home

import ads.manager.AdManager
import ads.manager.renderBannerAdContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.resources.R
import app.theme.buildTextStyle
import app.theme.titleTextColor
import app.ui.component.BottomBar
import app.ui.topbar.baseTopBar
import androidx.compose.foundation.layout.statusBarsPadding

object HomeComposableSingletons {
    // Title text shown in the top bar
    val titleContent: @Composable () -> Unit =
        @Composable {
            // Padding is 16dp at the start and top with none at the bottom, and copy overrides the
            // color that buildTextStyle returns with titleTextColor.
            Text(
                text = stringResource(R.string.app_name),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 0.dp),
                style = buildTextStyle(36, 600).copy(color = titleTextColor),
            )
        }

    val appBarContent: @Composable () -> Unit =
        @Composable {
            baseTopBar(titleContent)
            // The spacer has no size of its own, so its height comes only from the status-bar
            // padding.
            Spacer(modifier = Modifier.statusBarsPadding())
        }

    val layoutContent: @Composable () -> Unit =
        @Composable {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // BottomBar is emitted first, so in this top-aligned column it sits above the
                // banner ad.
                BottomBar()
                renderBannerAdContent(
                    AdManager.collapseBannerHome
                )
            }
        }

}
