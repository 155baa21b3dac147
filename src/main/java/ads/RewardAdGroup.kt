/*
 * Manages a group of rewarded ad units built from id pairs, loading them in one of three ways and
 * showing whichever unit is ready. loadAds checks the group status inherited from AdGroupBase,
 * then dispatches to a loader chosen by loadMechanism. The loaders launch coroutines on the shared
 * coroutineScope. showAd shows the first ready unit, or falls back to onNextAction or a new load.
 */
package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import ad.unit.RewardedAdUnit
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import ad.model.AdState
import ad.model.LoadMechanism
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Each id pair becomes one RewardedAdUnit, with its first and second values as the unit's first
 * two arguments and the shared rewardType. timeout is the pause between sequential attempts; the
 * default 0 means no pause.
 */
class RewardAdGroup(
    vararg ids: Pair<String, String>,
    val name: String,
    val rewardType: RewardedAdUnit.RewardType,
    val loadMechanism: LoadMechanism = LoadMechanism.LoadAdTimeout,
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + AdGroupBase.loadErrorHandler),
    private val timeout: Long = 0
): AdGroupBase<RewardedAdUnit>(
    ids.map { RewardedAdUnit(it.first,
        it.second,
        rewardType) }, coroutineScope) {

    // One coroutine is launched per unit, so all units load concurrently and this returns before
    // any load completes.
    private fun loadSameTime(context: Context, loadTimeout: Long) {
        Log.d("RewardAdGroup", "loadSameTime")
        for(loader in adUnits()) {
            coroutineScope.launch{loader.loadAd(context, loadTimeout)}
        }
    }

    // Tries the units one after another, waiting `timeout` after each failed load.
    private fun loadAlternative(context: Context, loadTimeout: Long) {
        Log.d("RewardAdGroup", "loadAlternative")
        coroutineScope.launch {
            for(loader in adUnits())
                // A true result from loadAd ends the loop, so later units are not loaded once one
                // succeeds.
                if(loader.loadAd(context, loadTimeout))
                    return@launch
                else
                    delay(timeout)
        }
    }

    // This follows the same sequence as loadAlternative, but each attempt goes through
    // loadAdWithTimeout instead of loadAd.
    private fun loadAlternativeWithTimeout(context: Context, loadTimeout: Long) {
        Log.d("RewardAdGroup", "loadAlternativeTimeOut")
        coroutineScope.launch {
            for(loader in adUnits())
                if(loader.loadAdWithTimeout(context, loadTimeout))
                    return@launch
                else
                    delay(timeout)
        }
    }

    fun showAd(
        activity: Activity,
        onNextAction: () -> Unit = {},
        onUserEarnedReward: (RewardItem) -> Unit,
        onAdFailedToShow: (AdError?) -> Unit = {},
        onAdShowed: (String) -> Unit = {},
        onAdImpression: (String) -> Unit = {},
        onAdClicked: (String) -> Unit = {}
    ) {
        Log.d("RewardAdGroup", "showAd: group $name")
        if (!isEnabled()) {
            Log.e("RewardAdGroup", "showAd: group $name disabled")
            onNextAction()
            return
        }

        // When the group is not ready, nothing is shown and only onNextAction runs; no reload is
        // started here.
        if (status() != AdState.Ready) {
            Log.e("RewardAdGroup", "showAd: group $name not ready")
            onNextAction()
        }
        else
            adUnits().find { it.currentState == AdState.Ready }?.let {
                it.show(
                    activity,
                    onNextAction,
                    onUserEarnedReward = { reward -> onUserEarnedReward(reward) },
                    onAdFailedToShow = { error ->
                        Log.e("RewardAdGroup", "showAd: group $name onAdFailedToShow: ${error?.message}")
                        onAdFailedToShow(error) },
                    onAdShowed,
                    onAdImpression = { adId ->
                        Log.d("RewardAdGroup", "showAd: group $name onAdImpression")
                        onAdImpression(adId)
                    },
                    onAdClicked
                )
            } ?: run {
                loadAds(activity)
            }
    }

    fun loadAds(context: Context, loadTimeout: Long = 30000) {
        // This guard stops a second call from launching duplicate loads while units are loading or
        // already hold an ad.
        if(isLoading() || isReady()) {
            Log.d("RewardAdGroup", "loadAds: group $name is already loading or ready: status=${status()}")
            return
        }
        Log.d("RewardAdGroup", "loadAds: group $name")
        // The default mechanism is LoadAdTimeout; loadTimeout is passed unchanged to every unit's
        // load call.
        when(loadMechanism) {
            LoadMechanism.SameTime -> loadSameTime(context, loadTimeout)
            LoadMechanism.Alternative -> loadAlternative(context, loadTimeout)
            LoadMechanism.LoadAdTimeout -> loadAlternativeWithTimeout(context, loadTimeout)
        }
    }

    companion object
}
