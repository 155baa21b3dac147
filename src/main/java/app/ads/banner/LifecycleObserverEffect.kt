/*
 * Compose cleanup that removes a lifecycle observer when the owning DisposableEffect leaves
 * composition or restarts, so it stops receiving events.
 */
package app.ads.banner

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverEffect(
    val lifecycleOwner: LifecycleOwner,
    val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
