package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационные направления (действия) без аргументов.
 */
abstract class ShimmerBrushes {
  /**
   * Each call builds a new direction that holds only an action id from LayoutIds and no arguments.
   */
  companion object BrushFactory {
    fun gradientStart(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientStart)

    fun gradientMiddle(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientMiddle)

    fun gradientEnd(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientEnd)

    fun gradientSolid(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientSolid)

    fun gradientDark(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionGradientDark)
  }
}
