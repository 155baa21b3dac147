package ad.unit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import vc.AdSdk
import ad.model.AdState

/**
 * Base holder for one ad slot. State and the enabled flag are exposed read-only, while load tasks
 * write mutableState directly.
 */
abstract class AdUnit(val id: String, val name: String) {

    val mutableState: MutableStateFlow<AdState> = MutableStateFlow(AdState.None)
    private val state: StateFlow<AdState> = mutableState.asStateFlow()


    private val mutableEnabled = MutableStateFlow(true)
    private val enabled: StateFlow<Boolean> = mutableEnabled.asStateFlow()

    fun setEnabled(value: Boolean) {
        mutableEnabled.value = value
    }


    var ad: Any? = null
    var loadTime: Long = 0

    val isEnabled: Boolean
        get() = enabled.value

    val enabledFlow: StateFlow<Boolean>
        get() = enabled

    val currentState: AdState
        get() = state.value

    val stateFlow: StateFlow<AdState>
        get() = state

    /**
     * Only ad and state are cleared. loadTime and the enabled flag keep their values.
     */
    fun reset() {
        ad = null
        mutableState.value = AdState.None
    }

    /**
     * Whether this ad unit may load a new ad.
     *
     * @return true if this ad unit has no ad, the last load failed, the ad has already been shown,
     * or a ready ad is older than four hours.
     * @throws IllegalStateException if the SDK hasn't been initialized.
     */
    fun isAvailable(): Boolean {
        // The config id is read only to fail fast before the SDK is initialised. Its value is
        // never used.
        AdSdk.getInstance()?.config?.id
            ?: throw IllegalStateException("ElrinoAd SDK hasn't initialized")
        return when (currentState) {

            AdState.None, AdState.Failure, AdState.Shown -> true
            AdState.Ready -> {
                // only available if we exceeded the cache time
                System.currentTimeMillis() - loadTime > 4 * 60 * 60 * 1000
            }

            AdState.Loading -> false
        }
    }

}
