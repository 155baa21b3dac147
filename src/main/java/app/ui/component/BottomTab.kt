/*
 * Lists the bottom bar's tabs with their destination id, icons and label. id returns the same
 * destination id, and route() wraps it in an action-only direction with no arguments.
 */
package app.ui.component

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R

/** The bottom bar's tabs: each opens its screen, whose destination id it carries. */
enum class BottomTab(
    val destinationId: Int,
    val selectedIconRes: Int,
    val unselectedIconRes: Int,
    val labelRes: Int,
) {
    Home(R.id.popDestination, R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home, R.string.tab_home),
    Settings(R.id.settingsFragment, R.drawable.ic_tab_settings_selected, R.drawable.ic_tab_settings, R.string.tab_settings);

    val id: Int get() = destinationId

    fun route(): NavDirections = ActionOnlyNavDirections(destinationId)
}
