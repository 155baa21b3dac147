/*
 * Carries the three navigation arguments of the onboarding language screen and rebuilds them from
 * a Bundle. Any key that is absent falls back to false, 0 or 0, so an empty bundle still yields a
 * valid instance.
 */
package onboard

import android.os.Bundle
import androidx.navigation.NavArgs

data class OnboardLanguageFragmentArgs(
    val alternative: Boolean,
    val firstItemIndex: Int,
    val firstItemOffset: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnboardLanguageFragmentArgs {
            // Sets the bundle's class loader to this class's own loader before any value is read
            // from the bundle.
            bundle.classLoader = OnboardLanguageFragmentArgs::class.java.classLoader
            val alternative = if (bundle.containsKey("alternative")) {
                bundle.getBoolean("alternative")
            } else {
                false
            }
            val firstItemIndex = if (bundle.containsKey("firstItemIndex")) {
                bundle.getInt("firstItemIndex")
            } else {
                0
            }
            val firstItemOffset = if (bundle.containsKey("firstItemOffset")) {
                bundle.getInt("firstItemOffset")
            } else {
                0
            }
            return OnboardLanguageFragmentArgs(alternative, firstItemIndex, firstItemOffset)
        }
    }
}
