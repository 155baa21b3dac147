/*
 * Shows banner and native ads inside a FrameLayout supplied by an activity or fragment. The banner
 * path subscribes to the ad group's state flow through collectInActivity or collectInFragment.
 * Each AdState that flow emits is passed to internalShowBannerAd, which switches the container
 * between a loading placeholder, the banner view and a hidden state. The native path runs once:
 * innerShowNativeAd clears the container and hosts NativeAdContent in a new ComposeView. Both
 * paths catch exceptions and hide the container instead of throwing, and a null layout makes the
 * public functions return without doing anything.
 */
@file:Keep

package elrino.aperosg.monetization.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import app.ads.banner.NativeAdContent
import app.resource.R
import app.utils.collectInActivity
import app.utils.collectInFragment
import ads.BannerAdGroup
import ads.NativeAdGroup
import ads.listener.AdListener
import ad.model.AdState
import app.ui.base.BaseActivity
import com.google.android.gms.ads.AdView
import kotlinx.coroutines.Job

@JvmOverloads
fun BaseActivity.showBannerAd(
    adGroup: BannerAdGroup,
    layout: FrameLayout?,
    keepExisting: Boolean = true
): Job? {
    // Returning null instead of a Job means no collection is started, so the caller has nothing to
    // cancel.
    if (layout == null) return null
    // The returned Job is the state collection; every new AdState runs internalShowBannerAd again
    // against the same layout.
    return this.collectInActivity(adGroup.adStateFlow()) {
        internalShowBannerAd(
            activity = this@showBannerAd,
            adState = it,
            inflater = this@showBannerAd.layoutInflater,
            adGroup = adGroup,
            layout = layout,
            keepExisting = keepExisting
        )
    }
}

@JvmOverloads
fun Fragment.showBannerAd(
    adGroup: BannerAdGroup,
    layout: FrameLayout?,
    keepExisting: Boolean = true
): Job? {
    if (layout == null) return null
    return this.collectInFragment(adGroup.adStateFlow()) {
        internalShowBannerAd(
            activity = this@showBannerAd.requireActivity(),
            adState = it,
            inflater = this@showBannerAd.layoutInflater,
            adGroup = adGroup,
            layout = layout,
            keepExisting = keepExisting
        )
    }
}

@JvmOverloads
fun BaseActivity.showNativeAd(
    adGroup: NativeAdGroup,
    layout: FrameLayout?,
    idNativeAdLayout: Int,
    idMediaViewLayout: Int? = null,
    hasBadge: Boolean = true,
    nativeShowedListener: AdListener? = null
) {
    if (layout == null) return
    innerShowNativeAd(
        context = this,
        adGroup = adGroup,
        layout = layout,
        idNativeAdLayout = idNativeAdLayout,
        idMediaViewLayout = idMediaViewLayout,
        hasBadge = hasBadge,
        nativeShowedListener = { nativeShowedListener?.onNativeShowed(it) }
    )

}

@JvmOverloads
fun Fragment.showNativeAd(
    adGroup: NativeAdGroup,
    layout: FrameLayout?,
    idNativeAdLayout: Int,
    idMediaViewLayout: Int? = null,
    hasBadge: Boolean = true,
    nativeShowedListener: AdListener? = null
) {
    if (layout == null) return
    innerShowNativeAd(
        context = this.requireContext(),
        adGroup = adGroup,
        layout = layout,
        idNativeAdLayout = idNativeAdLayout,
        idMediaViewLayout = idMediaViewLayout,
        hasBadge = hasBadge,
        nativeShowedListener = { nativeShowedListener?.onNativeShowed(it) }
    )
}


private fun innerShowNativeAd(
    context: Context,
    adGroup: NativeAdGroup,
    layout: FrameLayout,
    idNativeAdLayout: Int,
    idMediaViewLayout: Int? = null,
    hasBadge: Boolean = true,
    nativeShowedListener: (String) -> Unit = {}
) {
    try {
        // remove previous ad
        if (layout.childCount > 0) {
            layout.removeAllViews()
        }

        val composeView = ComposeView(context)
        composeView.setContent {
            NativeAdContent(
                adGroup = adGroup,
                layout = idNativeAdLayout,
                facebookLayout = idMediaViewLayout,
                onMediationAdapter = {
                    nativeShowedListener.invoke(it)
                },
            )
        }
        layout.addView(composeView)

    } catch (e: Exception) {
        e.printStackTrace()
        // A failure while building or attaching the ComposeView hides the whole container rather
        // than leaving a partial view.
        layout.visibility = View.GONE
    }
}

private fun internalShowBannerAd(
    activity: Activity,
    adState: AdState,
    inflater: LayoutInflater,
    adGroup: BannerAdGroup,
    layout: FrameLayout,
    keepExisting: Boolean = true
) {
    try {
        when (adState) {
            AdState.Failure -> {
                // check if AdView is not ready then hide layout otherwise keep showed AdView
                val viewAdCount = layout.children.count { it is AdView }
                if (viewAdCount > 0 && keepExisting) return
                layout.visibility = View.GONE
            }

            AdState.Loading -> {
                layout.visibility = View.VISIBLE
                // check if AdView is ready then return otherwise show loading layout
                val viewAdCount = layout.children.count { it is AdView }
                // This is the same check as in Failure: while a refresh loads, a banner that is
                // already shown is not replaced by the loading placeholder unless keepExisting is
                // false.
                if (viewAdCount > 0 && keepExisting) return
                layout.removeAllViews()
                layout.addView(inflater.inflate(R.layout.layout_loading_banner, layout, false))
            }

            AdState.Ready -> {
                layout.visibility = View.VISIBLE
                val viewBannerAd = adGroup.getBannerView(activity)
                // A null banner view leaves the current children in place, although the container
                // has already been made visible.
                if (viewBannerAd != null) {
                    try {
                        layout.removeAllViews()
                        // A View can have only one parent, so the banner is detached from its
                        // previous container first; otherwise addView would throw
                        // IllegalStateException.
                        if (viewBannerAd.parent != null) {
                            (viewBannerAd.parent as ViewGroup).removeView(viewBannerAd)
                        }
                        layout.addView(viewBannerAd)
                        // Posting queues the focus and layout requests on the view's message
                        // queue, so they run after the banner has been attached.
                        layout.post {
                            layout.requestFocus()
                            layout.requestLayout()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        layout.visibility = View.GONE
                    }
                }
            }

            else -> {}
        }
    } catch (e: Exception) {
        e.printStackTrace()
        layout.visibility = View.GONE
    }
}
