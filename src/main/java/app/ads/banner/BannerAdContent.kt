/*
 * Shows a banner ad in Compose, driven by the ad group's load state and show flag and by the host
 * lifecycle. BannerAdContent collects those flows and keeps the banner on screen and the one it
 * replaces in remembered state. It obtains a view once the group reports Ready and the lifecycle
 * is at least STARTED, and schedules a reload after each Shown or Failure. BannerAdContentInternal
 * fades between containers, moves the AdView into an AndroidView and destroys the previous one.
 * The read and write helpers only get and set the Compose state holders.
 */
package app.ads.banner

import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ads.AdsManager
import com.google.android.gms.ads.AdView
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import ads.BannerAdGroup
import ad.unit.BannerAdUnit.BannerType
import ad.model.AdState
import app.utils.findActivity

@Composable
fun BannerAdContent(
    bannerAdGroup: BannerAdGroup,
    modifier: Modifier = Modifier,
    loadImmediately: Boolean = true,
    refreshEnabled: Boolean = true,
    refreshIntervalSeconds: Int = 15,
    refreshEvery: Int = 0,
    alwaysLoad: Boolean = false,
    destroyOnStop: Boolean = true
) {
    // Nothing is shown in previews
    if (LocalInspectionMode.current) return
    // Returning here skips creating any of the remembered state and effects below for this
    // composition.
    if (!AdsManager.canShowAds()) return

    val activity = LocalContext.current.findActivity()
    // adView holds the banner on screen; pendingAdView keeps the one shown before a refresh, so
    // the internal composable can destroy it once the new view is attached.
    var adView = remember { mutableStateOf<AdContainer?>(null) }
    var pendingAdView = remember { mutableStateOf<AdContainer?>(null) }
    var loadState = bannerAdGroup.adState().collectAsState()
    var shouldShow = bannerAdGroup.shouldShow().collectAsState()
    // Starts at INITIALIZED and changes only through observed lifecycle events, so nothing is
    // loaded until an event raises it to STARTED or beyond.
    var lifecycleState = remember { mutableStateOf(Lifecycle.State.INITIALIZED) }
    // Counts how often the group reported Shown; the refresh effect uses it to choose between a
    // cached and a fresh load.
    var count = remember { mutableIntStateOf(0) }

    DisposableEffect(Unit) {
        BannerDisposeEffect(destroyOnStop, bannerAdGroup, adView)
    }

    ComposableLifecycle { _, event ->
        setLifecycleState(lifecycleState, event.targetState)
        // With destroyOnStop, the group is destroyed and the container cleared on stop, so after
        // the next start a Ready state obtains a new view.
        if (event == Lifecycle.Event.ON_STOP && destroyOnStop) {
            bannerAdGroup.destroy()
            writeAdView(adView, null)
        }
    }

    // Reruns whenever the load state or the lifecycle state changes. For example, with alwaysLoad
    // false, state Ready, a view already set and loadImmediately false, nothing is obtained; the
    // view is replaced only when it is empty or loadImmediately is true.
    LaunchedEffect(readLoadState(loadState), readLifecycleState(lifecycleState)) {
        val shouldLoad = (
                alwaysLoad ||
                        (readLoadState(loadState) == AdState.Ready &&
                                (readAdView(adView) == null || loadImmediately))
                ) && readLifecycleState(lifecycleState).isAtLeast(Lifecycle.State.STARTED)

        if (shouldLoad) {
            // A null view clears the container, which makes the internal composable show the
            // shimmer instead.
            val view = bannerAdGroup.obtainAdView(activity, alwaysLoad)
            val container = view?.let { AdContainer(it) }
            writeAdView(adView, container)
        }
    }

    // Keyed only on the load state, so a new state cancels a pending delay and restarts this
    // effect.
    LaunchedEffect(readLoadState(loadState)) {
        if (readLoadState(loadState) == AdState.Shown) {
            writeIntState(count, readIntState(count) + 1)
        }

        // Reload after the interval once the banner was shown or failed
        if (refreshEnabled &&
            (readLoadState(loadState) == AdState.Shown || readLoadState(loadState) == AdState.Failure)
        ) {
            // Waits one second less than the interval; with the default of 15 the reload starts
            // after 14 seconds, and only if the screen is still RESUMED.
            delay((refreshIntervalSeconds - 1) * 1000L)
            if (readLifecycleState(lifecycleState).isAtLeast(Lifecycle.State.RESUMED)) {
                // The banner now on screen becomes the pending one before reloading, so it can be
                // destroyed when its replacement is attached.
                writePendingAdView(pendingAdView, readAdView(adView))
                // cached is false on every (refreshEvery + 1)-th shown count. With refreshEvery 2,
                // counts 3 and 6 load fresh and the others cached; with the default 0, count % 1
                // is always 0, so every load is fresh. A Failure leaves the count unchanged.
                bannerAdGroup.load(activity, cached = (readIntState(count) % (refreshEvery + 1) != 0))
            }
        }
    }

    // While the group says not to show, or after a Failure, nothing is laid out, but the stored
    // containers are kept.
    if (readShouldShow(shouldShow) && readLoadState(loadState) != AdState.Failure) {
        val current = readAdView(adView)
        val pending = readPendingAdView(pendingAdView)
        val baseModifier = modifier.fillMaxWidth().heightIn(
            min = when (bannerAdGroup.bannerSize()) {
                BannerType.SmallBanner -> 60.dp
                BannerType.LargeBanner -> 100.dp
                BannerType.MediumRectangle -> 250.dp
            }
        )

        BannerAdContentInternal(
            ad = current,
            previousAd = pending,
            modifier = baseModifier.border(0.dp, Color.LightGray)
        )
    }
}

@Composable
fun ComposableLifecycle(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Keyed on the owner, so a different owner reruns this setup and registers a new observer on
    // its lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverEffect(lifecycleOwner, observer)
    }
}

fun readLifecycleState(state: MutableState<Lifecycle.State>): Lifecycle.State {
    return state.value
}

fun setLifecycleState(state: MutableState<Lifecycle.State>, value: Lifecycle.State) {
    state.value = value
}

fun readIntState(state: MutableIntState): Int {
    return state.intValue
}

fun writeIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

fun readAdView(state: MutableState<AdContainer?>): AdContainer? {
    return state.value
}

fun writeAdView(state: MutableState<AdContainer?>, value: AdContainer?) {
    state.value = value
}

fun readPendingAdView(state: MutableState<AdContainer?>): AdContainer? {
    return state.value
}

fun writePendingAdView(state: MutableState<AdContainer?>, value: AdContainer?) {
    state.value = value
}

fun readLoadState(state: State<AdState>): AdState {
    return state.value
}

fun readShouldShow(state: State<Boolean>): Boolean {
    return state.value
}

@Composable
internal fun BannerAdContentInternal(
    ad: AdContainer?,
    previousAd: AdContainer? = null,
    modifier: Modifier = Modifier,
) {
    val coroutineScope = rememberCoroutineScope()
    // AdContainer is a plain class compared by identity, so every new container, even one wrapping
    // the same AdView, triggers a fade.
    AnimatedContent(
        targetState = ad,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        modifier = modifier,
    ) { ad ->
        if (ad != null) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(0.7.dp)
                            .background(Color.LightGray),
                )
                AndroidView(
                    factory = { context ->
                        try {
                            // An Android view can have only one parent, so the AdView is detached
                            // from any earlier parent before being returned; adding it while still
                            // attached would throw.
                            synchronized(ad.view) {
                                if (ad.view.parent != null) {
                                    (ad.view.parent as ViewGroup).removeView(ad.view)
                                }
                                Log.d("BannerAdContentInternal", "BannerAdContentInternal: destroy ${previousAd?.view}")
                                previousAd?.view?.destroy()
                                ad.view
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            View(context)
                        }
                    },
                    update = { view ->
                        coroutineScope.launch(Dispatchers.Main) {
                            // Each update, like the first composition of the content below,
                            // requests a layout of the whole view hierarchy's root 200 ms later.
                            delay(200)
                            view.rootView.requestLayout()
                        }
                    }
                )
                LaunchedEffect(Unit) {
                    delay(200)
                    ad.view.post {
                        ad.view.rootView.requestLayout()
                    }
                }
            }
        } else {
            LoadingAdsShimmer()
        }
    }
}

/** A banner's view as the banner composables hand it on. */
class AdContainer(val view: AdView)
