/*
 * Gives navigation code a ready NavDirections for one action, built with no arguments.
 */
package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационное направление (действие) без аргументов.
 */
abstract class CameraPreviewFragmentDirections {
  /**
   * Returns a direction with only the highlight action id and empty arguments.
   */
  companion object {
    /**
     * Each call returns a new object, which can be passed to navigateSafely.
     */
    fun actionEditor(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionHighlight)
  }
}
