/*
 * Provides the onboarding content screen's directions. actionHome wraps LayoutIds.actionTint,
 * while actionOpen and actionNext both resolve to the home screen's editor action.
 * OnboardOpenFragmentDirections.actionNext() reuses actionHome() as well.
 */
package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационные направления (действия) без аргументов.
 */
abstract class OnboardContentFragmentDirections {
  /**
   * actionOpen() and HomeFragmentDirections.actionEditor() use the same action id, so changing one changes both.
   */
  companion object {
    /**
     * Делегирует направлению из [HomeFragmentDirections].
     */
    fun actionOpen(): NavDirections = HomeFragmentDirections.actionEditor()

    fun actionHome(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionTint)

    /** Onboarding pages to the open screen: the same action as actionOpen(). */
    fun actionNext(): NavDirections = actionOpen()
  }
}
