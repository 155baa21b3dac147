/*
 * Gives the home screen one argument-free navigation direction per destination. Each one wraps an
 * action id from LayoutIds: library, camera, editor, settings and notification use the Start,
 * Middle, End, Solid and Dark gradient ids.
 */
package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационные направления (действия) без аргументов.
 */
abstract class HomeFragmentDirections {
  /**
   * Each call builds a new direction that holds only an action id from LayoutIds and no arguments.
   */
  companion object {
    fun actionLibrary(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientStart)

    fun actionCamera(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientMiddle)

    /**
     * OnboardContentFragmentDirections.actionOpen() and actionNext() both return this direction,
     * so changing its id also changes where onboarding goes.
     */
    fun actionEditor(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientEnd)

    fun actionSettings(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientSolid)

    fun actionNotification(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientDark)
  }
}
