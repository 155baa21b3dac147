package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационное направление (действие) без аргументов.
 */
abstract class ShimmerHighlights {
  /**
   * Returns a direction with only the highlight action id and empty arguments.
   */
  companion object HighlightFactory {
    fun highlight(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionHighlight)
  }
}
