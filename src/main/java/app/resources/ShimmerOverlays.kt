package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Навигационные направления (действия) без аргументов.
 */
abstract class ShimmerOverlays {
  /**
   * overlay() and gradientEnd() use the same action id, so changing one changes both.
   */
  companion object OverlayFactory {
    /**
     * Делегирует направлению из [ShimmerBrushes].
     */
    fun overlay(): NavDirections = ShimmerBrushes.gradientEnd()

    fun tint(): NavDirections = ActionOnlyNavDirections(LayoutIds.actionTint)

    /** Onboarding pages to the open screen: the same action as overlay(). */
    fun actionNext(): NavDirections = overlay()
  }
}
