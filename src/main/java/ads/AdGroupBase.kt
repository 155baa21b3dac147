package ads

import ad.model.AdState
import ad.unit.AdUnit
import android.util.Log
import app.config.AdUnitConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The units of one placement, in priority order, and their state taken together: Ready if any unit
 * is ready, else Loading if any loads, else Shown, Failure or None.
 */
abstract class AdGroupBase<T : AdUnit>(private val ids: List<T>, coroutineScope: CoroutineScope) {

    private val stateFlow: StateFlow<AdState> =
        combine(ids.map { it.stateFlow }) { states -> aggregate(states.toList()) }
            .stateIn(coroutineScope, SharingStarted.Eagerly, status())

    private val loaded: StateFlow<Boolean> =
        stateFlow.map { it == AdState.Ready }.stateIn(coroutineScope, SharingStarted.Eagerly, isReady())

    private val enabled: StateFlow<Boolean> =
        combine(ids.map { it.enabledFlow }) { flags -> flags.any { it } }
            .stateIn(coroutineScope, SharingStarted.Eagerly, isEnabled())

    fun adUnits(): List<T> = ids

    fun status(): AdState = aggregate(ids.map { it.currentState })

    val currentState: AdState
        get() = status()

    fun isLoading() = status() == AdState.Loading

    fun isReady() = status() == AdState.Ready

    fun isLoaded() = isReady()

    fun isEnabled() = ids.any { it.isEnabled }

    fun adStateFlow(): StateFlow<AdState> = stateFlow

    fun adState(): StateFlow<AdState> = stateFlow

    fun loadedFlow(): StateFlow<Boolean> = loaded

    fun enabledFlow(): StateFlow<Boolean> = enabled

    /** Unit i takes config i; the configs follow the order of the ids. */
    fun applyConfig(vararg configs: AdUnitConfig) {
        ids.zip(configs).forEach { (unit, config) -> unit.setEnabled(config.isEnabled) }
    }

    companion object {
        /**
         * A load started before the ads SDK is initialised fails its availability check; the load is
         * dropped (and logged) instead of crashing the loading thread.
         */
        val loadErrorHandler = CoroutineExceptionHandler { _, e -> Log.e("AdGroupBase", "load failed: ${e.message}") }

        private fun aggregate(states: List<AdState>): AdState = when {
            AdState.Ready in states -> AdState.Ready
            AdState.Loading in states -> AdState.Loading
            AdState.Shown in states -> AdState.Shown
            AdState.Failure in states -> AdState.Failure
            else -> AdState.None
        }
    }
}
