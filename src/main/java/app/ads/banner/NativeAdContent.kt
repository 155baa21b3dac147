/*
 * Shows a Google Mobile Ads native ad in Compose by inflating an XML layout inside an AndroidView
 * and binding the ad to it. The group's enabled flag, ad state and refresh trigger are collected
 * as Compose state. A change in ad state pulls a ready ad into the remembered nativeAd, and
 * AnimatedContent switches between the bound ad view and a placeholder based on that value.
 * Refreshes go through the group's shared refreshTrigger flag: a new reloadKey sets it, and an
 * effect clears it and schedules a reload. When no ad is held, the placeholder branch starts
 * loading on its own.
 */
package app.ads.banner

import app.utils.findActivity
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.network.R
import ads.NativeAdGroup
import ad.model.AdState
import ad.unit.NativeAdUnit
import vc.AdSdk

/**
 * Shows the group's native ad in the given layout, or (with showLoading) a tinted placeholder of
 * the loading layout while none is held. Renders nothing when ads are disabled, the group is
 * switched off, or loading failed with no ad in hand. A new reloadKey asks for a fresh ad.
 */
@Composable
fun NativeAdContent(
    adGroup: NativeAdGroup,
    @LayoutRes layout: Int,
    modifier: Modifier = Modifier,
    isBannerAd: Boolean = false,
    relayoutIndex: Int = 0,
    facebookLayout: Int? = null,
    showOnRefresh: Boolean = true,
    clearOnLoading: Boolean = false,
    onRefresh: () -> Unit = {},
    onFacebookAdapter: (Boolean) -> Unit = {},
    onMediationAdapter: (String) -> Unit = {},
    customTintColor: Long? = null,
    loadWhenEmpty: Boolean = true,
    reserveSpace: Boolean = false,
    @LayoutRes loadingLayout: Int = layout,
    showLoading: Boolean = true,
    reloadKey: Any? = null,
) {
    // Content is centred, and with reserveSpace the invisible copy and the ad overlap, so the box
    // is never smaller than the full layout.
    Box(contentAlignment = Alignment.Center) {
        if (reserveSpace) {
            // Invisible copy of the layout keeps the ad's space
            AndroidView(
                factory = { context ->
                    FrameLayout(context).also {
                        it.addView(LayoutInflater.from(context).inflate(layout, it, false))
                        it.visibility = View.INVISIBLE
                    }
                },
                modifier = modifier
            )
        }

        // No ad SDK runs in previews, so only the tinted layout is drawn, and the return skips
        // every flow, state and effect below.
        if (LocalInspectionMode.current) {
            AndroidView(
                factory = { context ->
                    FrameLayout(context).also {
                        it.addView(LayoutInflater.from(context).inflate(layout, it, false))
                        customTintColor?.let { color ->
                            try {
                                // Each tinted view is looked up separately, so a missing id makes
                                // only its own !! throw and the other view can still be tinted;
                                // color.toInt() keeps the low 32 bits as an ARGB value.
                                it.findViewById<View>(R.id.bodyHaven)!!.setBackgroundTintList(
                                    ColorStateList.valueOf(color.toInt()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                it.findViewById<View>(R.id.captionHaven)!!.setBackgroundTintList(
                                    ColorStateList.valueOf(color.toInt()))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                },
                modifier = modifier
            )
            return
        }

        // Returning here skips all state and effects below, so nothing loads while the SDK is off.
        if (!AdSdk.isEnabled) return

        val scope = rememberCoroutineScope()
        val activity = LocalContext.current.findActivity()

        // The enabled flag is read as state, so switching the group back on recomposes the slot
        // and continues past this point.
        if (!adGroup.enabledFlow().collectAsState().value) return

        val adState by adGroup.adStateFlow().collectAsState()
        val refreshRequested by adGroup.refreshTrigger.collectAsState()
        var nativeAd by remember { mutableStateOf<NativeAd?>(null) }

        // Takes an already available ad once, on first composition
        var hasTakenInitialAd by remember { mutableStateOf(false) }

        if (!hasTakenInitialAd) {
            // Banner slots also accept the Shown state, and includeShown = isBannerAd lets
            // getReadyAd return such an ad.
            if ((adState == AdState.Ready || (adState == AdState.Shown && isBannerAd)) && nativeAd == null) {
                (adGroup.getReadyAd(activity, includeShown = isBannerAd)?.ad as? NativeAd)?.let {
                    nativeAd = it
                }
            }
            // This is set even when no ad was taken, so this synchronous grab runs only on the
            // first composition. Later ads arrive through the effect keyed on adState.
            hasTakenInitialAd = true
        }

        // A held ad stays on screen after a failed reload; only a failure with nothing held hides
        // the slot.
        if (adState == AdState.Failure && nativeAd == null) return

        // Runs on each change of adState. If getReadyAd returns null, the old ad is kept. With
        // clearOnLoading, the Loading state drops the ad so the placeholder shows.
        LaunchedEffect(adState) {
            if (adState == AdState.Ready || (adState == AdState.Shown && isBannerAd)) {
                adGroup.getReadyAd(activity, includeShown = isBannerAd)?.let {
                    nativeAd = it.ad as? NativeAd
                }
            } else if (adState == AdState.Loading && clearOnLoading) {
                nativeAd = null
            }
        }

        // A new reload key (the caller's page change) asks for a fresh ad.
        LaunchedEffect(reloadKey) {
            // This also runs on first composition, so any non-null reloadKey requests a refresh at
            // once; a null key never does.
            if (reloadKey != null) adGroup.refreshTrigger.value = true
        }

        LaunchedEffect(refreshRequested) {
            if (refreshRequested) {
                // The job runs in the composable's scope because clearing the trigger to false
                // restarts this effect, and a child of the effect would be cancelled before its
                // 200 ms delay ends.
                scope.launch {
                    delay(200)
                    // With showOnRefresh false, a refresh only calls onRefresh and loads nothing.
                    if (showOnRefresh) adGroup.loadAds(activity)
                    onRefresh()
                }
                // The flag is cleared at once, before the delayed job runs, so the next true
                // counts as a new request.
                adGroup.refreshTrigger.value = false
            }
        }

        // Both fades take zero time, so the swap is instant. Each new NativeAd instance builds a
        // fresh AndroidView whose factory binds it.
        AnimatedContent(
            targetState = nativeAd,
            modifier = modifier,
            transitionSpec = { fadeIn(tween(0)) togetherWith fadeOut(tween(0)) }
        ) { ad ->
            if (ad != null) {
                AndroidView(
                    factory = { context ->
                        val inflater = LayoutInflater.from(context)
                        val isFacebook = ad.responseInfo?.mediationAdapterClassName
                            ?.lowercase(Locale.ROOT)
                            ?.contains("facebook") ?: false
                        onFacebookAdapter(isFacebook)
                        onMediationAdapter(ad.responseInfo?.mediationAdapterClassName ?: "")

                        val root = FrameLayout(context)
                        val view = if (isFacebook && facebookLayout != null) {
                            // isFacebook is true when the mediation adapter class name contains
                            // "facebook" in any case. Such an ad still uses layout when
                            // facebookLayout is null.
                            inflater.inflate(facebookLayout, root, false)
                        } else {
                            inflater.inflate(layout, root, false)
                        }
                        NativeAdUnit.bindAdView(ad, view as NativeAdView, customTintColor, adGroup.fullScreen, adGroup)
                        root.addView(view)
                        root.post { root.requestLayout() }
                        root
                    },
                    modifier = Modifier,
                    update = { root ->
                        if (relayoutIndex >= 0) {
                            // Runs on each update while relayoutIndex is 0 or more, so a negative
                            // value turns it off. After 500 ms, the whole window's root view is
                            // laid out again.
                            scope.launch(Dispatchers.Main) {
                                delay(500)
                                root.rootView.requestLayout()
                            }
                        }
                    }
                )
            } else {
                // The placeholder inflates the loading layout (by default the ad's own), so its
                // size matches the ad.
                if (showLoading) AndroidView(
                    factory = { context ->
                        FrameLayout(context).also {
                            // Tinted the same way as the preview, each id guarded on its own.
                            it.addView(LayoutInflater.from(context).inflate(loadingLayout, it, false))
                            customTintColor?.let { color ->
                                try {
                                    it.findViewById<View>(R.id.bodyHaven)!!.setBackgroundTintList(
                                        ColorStateList.valueOf(color.toInt()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                try {
                                    it.findViewById<View>(R.id.captionHaven)!!.setBackgroundTintList(
                                        ColorStateList.valueOf(color.toInt()))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    },
                    modifier = Modifier
                )

                // Keyed on Unit, so this runs once each time the empty branch enters composition.
                // A banner whose group is Shown skips loading, since the adState effect can take
                // that ad; for example, a non-banner slot loads in every state, including Shown.
                LaunchedEffect(Unit) {
                    if (loadWhenEmpty) {
                        if (adGroup.currentState != AdState.Shown) {
                            adGroup.loadAds(activity)
                        } else if (!isBannerAd) {
                            adGroup.loadAds(activity)
                        }
                    }
                }
            }
        }
    }
}
