/*
 * Groups several native ad units, loads them with one of three strategies and hands out a unit
 * whose ad is ready. Callers start loading with loadAds, or with loadIndexes for chosen positions.
 * Both return at once if the group base already reports loading or ready; otherwise they run their
 * attempts as coroutines on the supplied scope. The sequential strategies stop at the first unit
 * whose load call returns true, while the concurrent one starts every unit. Clicks set
 * loadingState before reaching onClick, and releaseAll destroys held ads and resets the units.
 */
package ads

import android.content.Context
import android.util.Log
import ad.model.AdState
import ad.model.LoadMechanism
import ad.unit.NativeAdUnit
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Each id pair becomes one NativeAdUnit, kept in argument order. That order decides which unit the
 * sequential loaders try first and which unit getReadyAd returns first.
 */
class NativeAdGroup(
    vararg ids: Pair<String, String>,
    val groupName: String,
    private val onImpression: (String) -> Unit = ::discardString,
    private val onClick: (String) -> Unit = ::discardStringAlt,
    private val loadMechanism: LoadMechanism = LoadMechanism.LoadAdTimeout,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO + AdGroupBase.loadErrorHandler),
    val fullScreen: Boolean = false,
    private val timeoutMillis: Long = 0,
    val prefetchEnabled: Boolean = true,
) : AdGroupBase<NativeAdUnit>(
    ids.map { NativeAdUnit(it.first, it.second, fullScreen) },
    coroutineScope,
) {
    // The launch returns immediately, so the caller cannot tell when, or whether, a unit loaded.
    fun loadAlternativeTimeout(
        context: Context,
        requestTimeoutMillis: Long,
    ) {
        Log.d(TAG, LOAD_ALTERNATIVE_TIMEOUT_TAG)

        // Try the units one after another, pausing between attempts
        coroutineScope.launch {
            for (ad in adUnits()) {
                if (ad.loadAdOrTimeout(
                        context = context,
                        timeoutMillis = requestTimeoutMillis,
                        onImpression = onImpression,
                        onClick = {
                            setLoadingAndClick(it)
                        },
                    )
                ) {
                    return@launch
                }
                // The pause uses the constructor's timeoutMillis, not requestTimeoutMillis. With
                // the default of 0, the next unit is tried straight away; after the last unit
                // fails, the loop just ends.
                delay(timeoutMillis)
            }
        }
    }

    // Walks the units the same way as loadAlternativeTimeout, but calls loadAd; it is chosen when
    // loadMechanism is Alternative.
    private fun loadAlternative(
        context: Context,
        requestTimeoutMillis: Long,
    ) {
        Log.d(TAG, LOAD_ALTERNATIVE_TAG)

        // Try the units one after another, pausing between attempts
        coroutineScope.launch {
            for (ad in adUnits()) {
                if (ad.loadAd(
                        context = context,
                        timeoutMillis = requestTimeoutMillis,
                        onImpression = onImpression,
                        onClick = {
                            setLoadingAndClick(it)
                        },
                    )
                ) {
                    return@launch
                }
                delay(timeoutMillis)
            }
        }
    }

    // Launches one coroutine per unit, so all requests run concurrently and more than one unit may
    // load. Nothing here cancels the others once one succeeds.
    private fun loadSameTime(
        context: Context,
        requestTimeoutMillis: Long,
    ) {
        Log.d(TAG, SAME_TIME_TAG)
        for (ad in adUnits()) {
            coroutineScope.launch {
                ad.loadAd(
                    context = context,
                    timeoutMillis = requestTimeoutMillis,
                    onImpression = onImpression,
                    onClick = {
                        setLoadingAndClick(it)
                    },
                )
            }
        }
    }

    fun loadAds(
        context: Context,
        requestTimeoutMillis: Long = DEFAULT_REQUEST_TIMEOUT,
    ) {
        // Repeated calls do nothing while a load is running or an ad is waiting.
        if (isLoading() || isReady()) {
            Log.d(TAG, "${AD_AVAILABLE_TAG_PREFIX}$groupName is already loading or ready: status=${status()}")
            return
        }

        Log.d(TAG, "$LOAD_ADS_TAG$groupName")

        when (loadMechanism) {
            LoadMechanism.SameTime -> loadSameTime(context, requestTimeoutMillis)
            LoadMechanism.Alternative -> loadAlternative(context, requestTimeoutMillis)
            LoadMechanism.LoadAdTimeout -> loadAlternativeTimeout(context, requestTimeoutMillis)
        }
    }

    // Tries only the listed positions, in the given order. For example, indexes [2, 0] tries the
    // third unit before the first.
    fun loadIndexes(
        context: Context,
        indexes: IntArray,
        requestTimeoutMillis: Long = DEFAULT_REQUEST_TIMEOUT,
    ) {
        if (isLoading() || isReady()) {
            Log.d(TAG, "${AD_AVAILABLE_TAG_PREFIX}$groupName is already loading or ready: status=${status()}")
            return
        }

        coroutineScope.launch {
            Log.d(TAG, "loadIndexes: group $groupName")
            for (i in indexes) {
                // An index past the end stops the whole loop instead of being skipped: with two
                // units, indexes [5, 0] never tries unit 0.
                val currentAd = adUnits().getOrNull(i) ?: return@launch
                // Only LoadAdTimeout uses loadAdOrTimeout here. Every other mechanism, SameTime
                // included, gets a sequential loadAd.
                if (loadMechanism == LoadMechanism.LoadAdTimeout) {
                    if (currentAd.loadAdOrTimeout(
                            context = context,
                            timeoutMillis = requestTimeoutMillis,
                            onImpression = onImpression,
                            onClick = {
                                setLoadingAndClick(it)
                            },
                        )
                    ) {
                        return@launch
                    }
                } else if (currentAd.loadAd(
                        context = context,
                        timeoutMillis = requestTimeoutMillis,
                        onImpression = onImpression,
                        onClick = {
                            setLoadingAndClickAlt(it)
                        },
                    )
                ) {
                    return@launch
                }
                delay(timeoutMillis)
            }
        }
    }

    // By default only units reporting isAvailable are released; forceRelease clears every unit.
    fun releaseAll(forceRelease: Boolean = false) {
        Log.d(TAG, RELEASE_ALL_TAG)
        for (ad in adUnits()) {
            if ( !ad.isAvailable() && !forceRelease) continue
            Log.d(TAG, "$DESTROYING_NATIVE_AD_TAG_PREFIX$groupName")
            (ad.ad as? NativeAd)?.destroy()
            // reset runs even when the held ad is not a NativeAd, so the unit is cleared either
            // way.
            ad.reset()
        }
    }

    // Returns the first Ready unit, or also a Shown one when includeShown is true. For example,
    // states [Shown, Ready] with includeShown true return the first unit. If no unit qualifies, it
    // starts loadAds with the default timeout and returns null.
    fun getReadyAd(
        context: Context,
        includeShown: Boolean,
    ): NativeAdUnit? {

        for (ad in adUnits()) {
            if (ad.currentState != AdState.Ready && (!includeShown || ad.currentState != AdState.Shown)) {
                continue
            }
            return ad
        }

        loadAds(context)

        return null
    }

    // Raises loadingState before forwarding the clicked id, so observers already see it set when
    // onClick runs.
    private fun setLoadingAndClick(id: String) {
        loadingState.value = true

        onClick(id)
    }

    private fun setLoadingAndClickAlt(id: String) {
        loadingState.value = true

        onClick(id)
    }

    // Starts false, and this class only ever sets it to true.
    val loadingState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Set to true to have the shown ad replaced by a new one (NativeAdContent resets it). */
    val refreshTrigger: MutableStateFlow<Boolean> = MutableStateFlow(false)

    companion object {
        // Request timeout in milliseconds, used when callers pass none, including getReadyAd's
        // fallback load.
        private const val DEFAULT_REQUEST_TIMEOUT = 30000L
        private const val LOAD_ADS_TAG: String = "loadAds: group "
        private const val LOAD_ALTERNATIVE_TAG = "loadAlternative"
        private const val LOAD_ALTERNATIVE_TIMEOUT_TAG = "loadAlternativeTimeOut"
        private const val RELEASE_ALL_TAG = "releaseAll"
        private const val DESTROYING_NATIVE_AD_TAG_PREFIX = "destroying native ads "
        private const val SAME_TIME_TAG = "loadSameTime"
        private const val TAG = "NativeAdGroup"
        // Holds the same text as LOAD_ADS_TAG.
        private const val AD_AVAILABLE_TAG_PREFIX = "$LOAD_ADS_TAG"
    }
}

/**
 * No-op default for onClick; discardString below is the default for onImpression.
 */
private fun discardStringAlt(it: String) = Unit

private fun discardString(it: String) = Unit
