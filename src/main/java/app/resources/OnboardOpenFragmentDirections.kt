package app.resources

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * Directions from the onboarding open screen: next goes to home.
 */
class OnboardOpenFragmentDirections private constructor() {
  companion object {
    fun actionNext(): NavDirections = ActionOnlyNavDirections(R.id.actionOpenNext)
  }
}
