/*
 * Wraps NavController calls so that a null controller or an action unavailable from the current
 * destination is ignored. The Fragment helpers all go through navigateSafely and
 * popBackStackSafely, except popBackStackTo, which calls findNavController().popBackStack
 * directly.
 */
package app.navext

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** The screen's NavController; BaseComposeFragment provides it around its content. */
val LocalNavController = staticCompositionLocalOf<NavController?> { null }

/**
 * Navigates unless the action is not available from the current destination, as after a
 * second quick tap that already left it; then nothing happens.
 */
fun NavController?.navigateSafely(directions: NavDirections) {
    try {
        // A null receiver skips the call through the safe call.
        this?.navigate(directions)
    } catch (e: IllegalArgumentException) {
    } catch (e: IllegalStateException) {
    }
}

fun NavController?.popBackStackSafely(): Boolean =
    try {
        // A null controller gives false, as does a pop that finds nothing to pop.
        this?.popBackStack() ?: false
    } catch (e: IllegalStateException) {
        false
    }

fun Fragment.navigate(directions: NavDirections) = findNavController().navigateSafely(directions)

/**
 * JvmName gives Java callers the distinct name navigateFrom, because the Fragment extension
 * already compiles to a static navigate(Fragment, NavDirections) with the same signature.
 */
@JvmName("navigateFrom")
fun navigate(fragment: Fragment, directions: NavDirections) = fragment.navigate(directions)

/**
 * Another name for navigate, with the same behaviour.
 */
fun Fragment.safeNavigate(directions: NavDirections) = navigate(directions)

fun Fragment.popBackStack(): Boolean = findNavController().popBackStackSafely()

/**
 * Another name for popBackStack, returning its result.
 */
fun Fragment.navigateBack(): Boolean = popBackStack()

/** Pops back to the destination id; force also pops that destination. */
fun Fragment.popBackStackTo(destinationId: Int, force: Boolean = false): Boolean =
    findNavController().popBackStack(destinationId, force)
