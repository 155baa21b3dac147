/*
 * Combines several interstitial ad units into one group that loads them by a chosen strategy and
 * shows the first ready unit after a chain of gating checks. loadAds picks a strategy from
 * loadMechanism and launches coroutines in coroutineScope that call each unit's own load methods.
 * showAds checks the enabled state, the showEvery counter, the cooldown and AdShownTracker before
 * it hands the callbacks to a Ready unit. showCount and cooldownState are shared between showAds
 * and the onAdShowed callback, which advances the counter and starts the cooldown timer.
 */
package ads

import ad.unit.InterstitialAdUnit
import adtracker.AdShownTracker
import ad.model.AdState
import ad.model.LoadMechanism
import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InterstitialAdGroup(
    vararg ids: Pair<String, String>,
    protected val groupName: String,
    cooldownMillis: Long = 0,
    private var showEvery: Int = 1,
    val ordered: Boolean = true,
    val loadMechanism: LoadMechanism = LoadMechanism.LoadAdTimeout,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + AdGroupBase.loadErrorHandler),
    private val timeoutMillis: Long = 0,
) : AdGroupBase<InterstitialAdUnit>(ids = ids.map { InterstitialAdUnit(it.first, it.second) }, coroutineScope = coroutineScope) {
    // It is read when an ad is shown, so a change applies from the next show; a value of 0 turns
    // the cooldown off.
    var cooldownMillis: Long = cooldownMillis
    // Unordered groups start so that the first showAds call is skipped until showEvery is reached
    private var showCount = if (!ordered) showEvery - 1 else 0
    // It turns true when an ad shows and back to false after cooldownMillis in a launched
    // coroutine; outside code only sees the read-only cooldown view.
    private val cooldownState = MutableStateFlow(false)
    val cooldown = cooldownState.asStateFlow()

    val isCoolingDown: Boolean
        get() = cooldown.value

    /**
     * Loads the ads in the group according to [loadMechanism],
     * unless the group is already loading or ready.
     */
    fun loadAds(context: Context, loadTimeoutMillis: Long = LOAD_TIMEOUT_MILLIS) {
        // This guard stops a second load round from starting while units are still loading or
        // already hold an ad.
        if (!isLoading() && !isReady()) {
            Log.d(TAG, "loadAds: group $groupName")
            when(loadMechanism) {
                LoadMechanism.SameTime -> loadSameTime(context, loadTimeoutMillis)
                LoadMechanism.Alternative -> loadAlternative(context, loadTimeoutMillis)
                LoadMechanism.LoadAdTimeout -> loadAlternativeTimeout(context, loadTimeoutMillis)
            }
        }
        else
            Log.d(TAG, "loadAds: group $groupName is either loading or ready: status=${status()}")
    }

    private fun loadAlternative(context: Context, loadTimeoutMillis: Long) {
        Log.d(TAG, "loadAlternative")
        // A single coroutine tries the units one by one in adUnits() order and stops at the first
        // load that returns true. After each failure it waits timeoutMillis, which is 0 by
        // default, so there is no pause.
        coroutineScope.launch {
            for (unit in adUnits())
                if (unit.loadAd(context, loadTimeoutMillis)) {
                    return@launch
                }
                else
                    delay(timeoutMillis)
        }
    }

    private fun loadAlternativeTimeout(context: Context, loadTimeoutMillis: Long) {
        Log.d(TAG, "loadAlternativeTimeout")
        coroutineScope.launch {
            for (unit in adUnits())
                // This works like loadAlternative, except that each attempt goes through the
                // unit's loadAdWithTimeout.
                if (unit.loadAdWithTimeout(context, loadTimeoutMillis))
                    return@launch
                else
                    delay(timeoutMillis)
        }
    }

    private fun loadSameTime(context: Context, loadTimeoutMillis: Long) {
        Log.d(TAG, "loadSameTime")
        // Each unit gets its own coroutine, so all loads start together and their results are
        // ignored; several units can end up Ready.
        adUnits().forEach { unit ->
            coroutineScope.launch {
                unit.loadAd(context, loadTimeoutMillis)
            }
        }
    }

    /**
     * Resets the available ads in the group, or all of them if [force] is set.
     */
    fun cancelAds(force: Boolean = false) {
        // Without force, only units whose isAvailable is true are reset.
        adUnits().forEach {
            if (it.isAvailable() || force)
                it.reset()
        }
    }

    /**
     * Shows the first ready ad in the group.
     * If the group is ready but no ad is found, loads the ads in the group.
     */
    fun showAds(
        activity: Activity,
        onAdClosed: () -> Unit = {},
        onNextAction: (Boolean) -> Unit,
        onAdShowed: (String) -> Unit = {},
        onAdFailedToShow: (AdError?) -> Unit = {},
        onAdImpression: (String) -> Unit = {},
        onAdClicked: (String) -> Unit = {},
        showTimeoutMillis: Long = 0
    ) {
        Log.d(TAG, "showAds: group $groupName")
        if (!isEnabled()) {
            Log.e(TAG, "showAds: group ${adUnits().joinToString(",") { it.name }} disabled")
            onNextAction(false)
            return
        }
        // showCount only rises on a skip or in onAdShowed. With showEvery=3 and ordered, the count
        // 0 passes and the show makes it 1; the next two calls are skipped (1→2, 2→3), and then
        // 3%3==0 passes again. Unordered starts at 2, so the first call is skipped and the second
        // one passes.
        if (showEvery >= 2 && showCount % showEvery != 0) {
            showCount++
            onNextAction(false)
            return
        }
        if (isCoolingDown) {
            Log.d(TAG, "showAds: group $groupName on cooldown")
            onNextAction(false)
            return
        }
        // The flag is cleared here, so only one call after a shown ad is suppressed.
        if (AdShownTracker.wasShown() && AdShownTracker.isOnPreviousScreen()) {
            Log.e(TAG, "showAdsGroup: $groupName interstitial just shown before this screen")
            onNextAction(false)
            AdShownTracker.setWasShown(false)
            return
        }

        when (status()) {
            // The first unit in adUnits() order whose state is Ready gets to show.
            AdState.Ready -> adUnits().firstOrNull {
                it.currentState == AdState.Ready
            }?.apply{
                showAd(
                    activity,
                    onAdClosed = {
                        onAdClosed()
                        AdShownTracker.setWasShown(true)
                    },
                    onNextAction = onNextAction,
                    onAdShowed = {
                        Log.d(TAG, "showAds: group $name $id onInterstitialShow")
                        onAdShowed(id)
                        showCount++
                        if (cooldownMillis != 0L) {
                            // The cooldown starts only once the ad is reported as shown, not when
                            // it is requested.
                            cooldownState.value = true
                            coroutineScope.launch {
                                delay(cooldownMillis)
                                cooldownState.value = false
                            }
                        }
                    },
                    onAdFailedToShow = {
                        Log.e(TAG, "showAds: group $name $id onAdFailedToShow: ${it?.message}")
                        onAdFailedToShow(it)
                    },
                    onAdImpression = {
                        Log.d(TAG, "showAds: group $name $id onAdImpression")
                        onAdImpression(id)
                    },
                    onAdClicked = {
                        Log.d(TAG, "showAds: group $name $id onAdClicked")
                        onAdClicked(id)
                    },
                    delayBeforeDismissing = showTimeoutMillis
                )
            } ?: loadAds(activity)
            else -> {
                Log.e(TAG, "showAds: group $groupName not ready")
                onNextAction(false)
            }
        }
    }

    companion object {
        private const val TAG = "InterstitialAdGroup"
        /**
         * This is the default load timeout, 30 seconds, that loadAds passes to each unit.
         */
        const val LOAD_TIMEOUT_MILLIS = 30_000L
    }
}
