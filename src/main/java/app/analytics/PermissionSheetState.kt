/*
 * Keeps app-wide flags for the permission sheet in one singleton object. isEnabled and setEnabled
 * read and write a Compose state, while debugOverride and forceEnabled are plain fields that are
 * assigned directly.
 */
package app.analytics

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Whether home's permission sheet shows; a missing permission turns it on. */
object PermissionSheetState {
    const val maxRetries = 8
    @JvmField val instance: PermissionSheetState = this
    /**
     * Compose snapshot state, so a composable that reads isEnabled recomposes whenever setEnabled
     * writes a new value.
     */
    @JvmField val enabledState: MutableState<Boolean> = mutableStateOf(false)
    @JvmField var debugOverride: Boolean = false
    @JvmField var forceEnabled: Boolean = false

    val isEnabled: Boolean
        get() = enabledState.value

    /**
     * Leaves forceEnabled unchanged; only debugOverride and the enabled state are cleared.
     */
    fun reset() {
        debugOverride = false;
        setEnabled(false);
    }

    fun setForceEnabled(value: Boolean) {
        forceEnabled = value;
    }

    fun setEnabled(value: Boolean) {
        enabledState.value = value
    }
}
