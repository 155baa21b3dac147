/*
 * Draws a two-tab bottom navigation bar that follows the navigation controller's back stack.
 * BottomBar reads the current destination from the back stack entry state. It marks a tab as
 * selected when that destination, or one of its parents, has the tab's id, and it gives each tab
 * to BottomBarItemContent with a click handler. A click logs an analytics event and then, if the
 * destination differs, navigates through whenConnected. BottomBarItemContent only renders the tab
 * and reports clicks; it holds no selection state of its own.
 */
package app.ui.component

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.navext.navigateSafely
import app.navext.LocalNavController
import app.text.stringIconDescResource
import app.theme.AppColors
import app.theme.textStyle
import app.ui.modifier.clipRounded
import app.ui.modifier.coloredShadow
import app.util.whenConnected
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

@Composable
fun BottomBar() {
    // The context is read here during composition because whenConnected needs it later, inside the
    // click handler.
    val context = LocalContext.current
    // When no controller is provided, a locally remembered one is used so the bar still composes.
    val navController = LocalNavController.current ?: rememberNavController()
    // Lắng nghe backstack entry hiện tại
    val currentBackStackEntry by navController.currentBackStackEntryAsState()
    // currentDestination is null until the controller has an entry. While it is null, every tab is
    // unselected and every tap attempts to navigate.
    val currentDestination = currentBackStackEntry?.destination

    // The click event is logged on every tap, including a tap on the tab already shown.
    fun onBottomBarItemClick(bottomTab: BottomTab) {
        // The bundle carries one parameter, the enum constant's name, so a tap on the first tab
        // sends "Home".
        val params = ParametersBuilder()
        params.param("bottom_bar_item", bottomTab.name)
        Log.d("EventTracking", "logEvent: bottom_bar_item_click: ${params.bundle}")
        Firebase.analytics.logEvent("bottom_bar_item_click", params.bundle)
        // Navigation happens only when the current destination differs from the tab's target, and
        // only through whenConnected, so a tap can be logged without moving.
        if (currentDestination?.id != bottomTab.destinationId) {
            // The comparison uses the currentDestination read at the last composition. Navigation
            // runs only if whenConnected invokes the lambda.
            context.whenConnected {
                // navigateSafely receives an ActionOnlyNavDirections built from the tab's
                // destination id, with no arguments.
                navController.navigateSafely(bottomTab.route())
            }
        }
    }


    // Background comes before padding, so the white fill and shadow cover the full width while the
    // 16dp padding insets only the tabs.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .background(Color.White)
            .coloredShadow(4.dp, 1.dp, Color.Black.copy(alpha = 0.2f), RectangleShape)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Tabs appear left to right in this list's order. hierarchy includes the destination and
        // its parent graphs, so a tab stays selected while a destination nested under its id is
        // shown.
        listOf(
            BottomTab.Home,
            BottomTab.Settings
        ).forEach { bottomTab ->
            val isSelected =
                currentDestination?.hierarchy?.any { it.id == bottomTab.id } == true
            // Equal weights give each of the two tabs half of the row's width.
            BottomBarItemContent(
                selected = isSelected,
                unselectedIconRes = bottomTab.unselectedIconRes,
                selectedIconRes = bottomTab.selectedIconRes,
                labelRes = bottomTab.labelRes,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                onClick = {
                    onBottomBarItemClick(bottomTab)
                }
            )
        }

    }
}

/**
 * Draws one tab as an icon above a one-line label, both centred, and forwards taps to onClick. The
 * caller decides whether the tab is selected.
 */
@Composable
fun BottomBarItemContent(
    selected: Boolean,
    unselectedIconRes: Int,
    selectedIconRes: Int,
    labelRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Clipping comes before clickable so the ripple is cut to the 10dp rounded shape.
    Column(
        modifier = modifier
            .clipRounded(10.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false, radius = 35.dp),
                onClick = onClick
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon size is fixed at 24dp, whatever size the item is given.
        val iconSize = 24.dp
        // Selection swaps icon and tint together. The label reuses the same tint and goes from
        // weight 500 to 700.
        val iconResId = if (selected) selectedIconRes else unselectedIconRes
        val color =
            if (selected) AppColors.selectedTint else AppColors.unselectedTint
        // The content description comes from labelRes through stringIconDescResource, so the
        // icon's spoken text follows the tab's label resource.
        Icon(
            painter = painterResource(iconResId),
            contentDescription = labelRes.stringIconDescResource(),
            modifier = Modifier.size(iconSize),
            tint = color,
        )
        // A single line with ellipsis keeps long labels from growing the item past the 74dp bar
        // height.
        Text(
            text = stringResource(labelRes),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = textStyle(12, if (selected) 700 else 500).copy(color = color),
        )
    }
}
