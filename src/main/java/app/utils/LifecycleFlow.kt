/*
 * Collects a flow only while a fragment's view, or an activity, is at least resumed. Each call
 * launches a coroutine in the owner's lifecycleScope.
 */
package app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun <T> Fragment.collectInFragment(
    flow: Flow<T>,
    action: suspend (T) -> Unit,
) = lifecycleScope.launch {
    // repeatOnLifecycle cancels collection when the view lifecycle drops below RESUMED and
    // restarts it on each return.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        // collectLatest cancels a still-running action when a newer value arrives.
        flow.collectLatest(action)
    }
}

fun <T> ComponentActivity.collectInActivity(
    flow: Flow<T>,
    action: suspend (T) -> Unit,
) = lifecycleScope.launch {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        flow.collectLatest(action)
    }
}
