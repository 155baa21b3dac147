/*
 * Rebuilds the onboarding fragment's navigation arguments from a Bundle: the "alternative" flag is
 * read when the key exists and otherwise defaults to false, so an empty Bundle yields false.
 */
package onboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardLanguageIndianFragmentArgs(
  val alternative: Boolean
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardLanguageIndianFragmentArgs {
      bundle.classLoader = OnboardLanguageIndianFragmentArgs::class.java.getClassLoader()
      val alternative : Boolean
      if (bundle.containsKey("alternative")) {
        alternative = bundle.getBoolean("alternative")
      } else {
        alternative = false
      }
      return OnboardLanguageIndianFragmentArgs(alternative)
    }
  }
}
