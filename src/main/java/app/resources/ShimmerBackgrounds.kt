package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационное направление (действие) без аргументов.
 */
abstract class ShimmerBackgrounds {
  /**
   * Returns a direction with only the background action id and empty arguments.
   */
  companion object BackgroundFactory {
    fun background(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionBackground)
  }
}
