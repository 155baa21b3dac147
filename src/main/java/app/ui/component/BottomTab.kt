package app.ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.R

/**
 * The bottom bar's tabs. id is the tab's destination in the navigation graph; route() is the
 * global action that shows it above home.
 */
enum class BottomTab(
    val id: Int,
    private val actionId: Int,
    @DrawableRes val selectedIconRes: Int,
    @DrawableRes val unselectedIconRes: Int,
    @StringRes val labelRes: Int,
) {
    Home(R.id.popDestination, R.id.actionGlobalHome, R.drawable.ic_tab_home_selected, R.drawable.ic_tab_home, R.string.tab_home),
    Settings(R.id.settingsFragment, R.id.actionGlobalSettings, R.drawable.ic_tab_settings_selected, R.drawable.ic_tab_settings, R.string.tab_settings);

    val destinationId: Int get() = id

    fun route(): NavDirections = ActionOnlyNavDirections(actionId)
}
