package ads

import ad.model.AdState
import ad.unit.BannerAdUnit
import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A banner placement: its units are tried in order until one loads. */
class BannerAdGroup(
    vararg ids: Pair<String, String>,
    val groupName: String,
    val size: BannerAdUnit.BannerType = BannerAdUnit.BannerType.SmallBanner,
    collapsible: Boolean = false,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + AdGroupBase.loadErrorHandler),
) : AdGroupBase<BannerAdUnit>(ids.map { BannerAdUnit(it.first, it.second, size, collapsible) }, coroutineScope) {

    private val visible = MutableStateFlow(true)
    private val show: StateFlow<Boolean> =
        combine(visible, enabledFlow()) { v, e -> v && e }.stateIn(coroutineScope, SharingStarted.Eagerly, isEnabled())

    /** Whether the slot is to be shown: the group is enabled and the screen has not hidden it. */
    fun shouldShow(): StateFlow<Boolean> = show

    fun bannerSize() = size

    fun loadAds(context: Context, timeoutMillis: Long = LOAD_TIMEOUT_MILLIS) {
        if (isLoading() || isReady()) {
            Log.d(TAG, "loadAds: group $groupName is already loading or ready: status=${status()}")
            return
        }
        coroutineScope.launch {
            for (unit in adUnits()) if (unit.loadAd(context, timeoutMillis)) return@launch
        }
    }

    /** Loads again: with [cached], a banner already held is shown again instead of a new request. */
    fun load(context: Context, cached: Boolean = false) {
        val held = adUnits().firstOrNull { it.ad != null }
        if (cached && held != null) {
            held.mutableState.value = AdState.Ready
            return
        }
        adUnits().forEach { if (it.currentState != AdState.Loading) it.reset() }
        loadAds(context)
    }

    /** The ready banner's view, or null. */
    fun getBannerView(context: Context): View? = adUnits().firstOrNull { it.currentState == AdState.Ready }?.adView

    /** The banner to put on screen; with [alwaysLoad] a new one is requested when none is ready. */
    fun obtainAdView(context: Context, alwaysLoad: Boolean): AdView? {
        val view = adUnits().firstOrNull { it.currentState == AdState.Ready }?.adView
        if (view == null && alwaysLoad) loadAds(context)
        return view
    }

    fun showBanner(context: Context) {
        visible.value = true
        loadAds(context)
    }

    fun hideBanner() {
        visible.value = false
    }

    /** Drops every held banner. */
    fun destroy() {
        adUnits().forEach {
            it.adView?.destroy()
            it.reset()
        }
    }

    companion object {
        private const val TAG = "BannerAdGroup"
        const val LOAD_TIMEOUT_MILLIS = 30_000L
    }
}
