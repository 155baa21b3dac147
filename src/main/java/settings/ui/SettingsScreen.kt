/*
 * Builds the settings page as a vertically scrolling list of tappable rows inside BaseScreen,
 * which also receives the settings bottom bar. SettingsItem draws one row from an icon resource, a
 * title resource and a click callback, and SettingsScreen supplies five rows in display order.
 * Only the language row navigates, through navigateSafely on the controller read from
 * LocalNavController. The other rows pass the Context read from LocalContext to AppActions. Both
 * locals are read once per composition at the top of SettingsScreen, and every click lambda closes
 * over those two values.
 */
package settings.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import app.navext.navigateSafely
import app.navext.LocalNavController
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.base.BaseScreen
import app.ui.modifier.itemContainer
import app.util.AppActions

/**
 * Full-width tappable row with a leading icon, a title and a trailing arrow. The title takes the
 * leftover width, so the arrow stays at the end.
 */
@Composable
private fun SettingsItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit
) {
    // background, then clickable, then padding: the colour and the touch area both cover the
    // padded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .itemContainer()
            .background(color = Color.White)
            .clickable(onClick = onClickAction)
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 12.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title string is also the icon's content description, so screen readers announce the
        // item name. A long title scrolls as a marquee that repeats until the item leaves
        // composition.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = title),
            modifier = Modifier.size(36.dp),
            tint = AppColors.getIconTint()
        )

        // Title
        Text(
            text = stringResource(id = title),
            modifier = Modifier.weight(1f).basicMarquee(iterations = Int.MAX_VALUE),
            color = Color.Black,
            style = AppTextStyles.getItemTitleStyle()
        )

        // Trailing icon
        Icon(
            painter = painterResource(id = DrawableIds.ic_arrow_next),
            contentDescription = stringResource(id = ResourceIds.navigate_next),
            modifier = Modifier.size(24.dp),
            tint = AppColors.getArrowTint()
        )
    }
}

/**
 * Takes no parameters. Everything it uses comes from composition locals and fixed resource ids, so
 * which graph the language row navigates in depends on the controller the surrounding tree
 * provides through LocalNavController.
 */
@Composable
fun SettingsScreen() {
    // Composition locals are only readable during composition, so both are captured here for use
    // inside the click lambdas.
    val context = LocalContext.current
    val navController = LocalNavController.current

    // The bottom bar goes to BaseScreen as the shared SettingsComposables.bottomBarContent value,
    // and the column is the screen's content. statusBarsPadding comes first in the modifier chain,
    // so the status bar inset sits outside the scrolling area and stays fixed while the rows
    // scroll.
    BaseScreen(bottomBar = SettingsComposables.bottomBarContent) {
            // Padding comes after verticalScroll, so the padding is part of the scrolled content
            // and scrolls with it.
            Column(
                modifier = Modifier.statusBarsPadding()
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only this item navigates inside the app. The others hand off to external actions
                // that need the captured context.
                SettingsItem(
                    icon = DrawableIds.ic_language,
                    title = ResourceIds.language,
                    onClickAction = { navController.navigateSafely(SettingsDirections.factory.languageSettings()) }
                )
                // Share and rate hand the Context captured at the top to AppActions; the row
                // itself only forwards the click.
                SettingsItem(
                    icon = DrawableIds.ic_share,
                    title = ResourceIds.share_app,
                    onClickAction = { AppActions.shareApp(context) }
                )
                // Rows appear top to bottom in call order, kept 16 dp apart by the column's
                // spacedBy arrangement.
                SettingsItem(
                    icon = DrawableIds.ic_rate,
                    title = ResourceIds.rate_app,
                    onClickAction = { AppActions.rateApp(context) }
                )
                // Privacy and terms open fixed web pages through AppActions.openUrl.
                SettingsItem(
                    icon = DrawableIds.ic_privacy,
                    title = ResourceIds.privacy_policy,
                    onClickAction = { AppActions.openUrl(context,"https://app-vendor.example/privacy/") }
                )
                // As the last row, it ends 24 dp above the bottom of the scrolled content because
                // of the column's vertical padding.
                SettingsItem(
                    icon = DrawableIds.ic_terms,
                    title = ResourceIds.terms_of_use,
                    onClickAction = { AppActions.openUrl(context,"https://app-vendor.example/terms/") }
                )
            }
    }
}
