/*
 * Gives the settings screen its one exit, actionLanguageSettings(), reading the id from LayoutIds
 * the same way the other directions classes do.
 */
package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационное направление (действие) без аргументов.
 */
abstract class SettingsFragmentDirections {
  /**
   * Returns a direction with only the background action id and empty arguments.
   */
  companion object {
    fun actionLanguageSettings(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionBackground)
  }
}
