/*
 * Forwards the onboarding open screen's only direction to another directions class, so it holds no
 * action id of its own.
 */
package app.resources

import androidx.navigation.NavDirections

/**
 * Directions from the onboarding open screen: next goes to home, the same action as
 * OnboardContentFragmentDirections.actionHome().
 */
class OnboardOpenFragmentDirections private constructor() {
  companion object {
    fun actionNext(): NavDirections = OnboardContentFragmentDirections.actionHome()
  }
}
