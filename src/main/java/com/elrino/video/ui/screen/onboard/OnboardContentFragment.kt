/*
 * Shows the onboarding pager in Compose and preloads ads for the page the user is on. Page changes
 * from the screen go into a state flow. While the view is resumed, that flow is collected and
 * drives which native ad units load, using one of two plans depending on whether either fullscreen
 * unit is enabled. The interstitial loads two seconds after view creation. All these ad holders
 * are released when the fragment is destroyed. Finishing refreshes settings in the shared view
 * model and then navigates on.
 */
package com.elrino.video.ui.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navext.navigate
import app.resources.LayoutIds
import app.resources.OnboardContentFragmentDirections
import app.analytics.EventTracker
import ads.manager.AdManager
import com.elrino.video.platform.app.App
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import onboard.OnboardContentScreen
import onboard.OnboardLanguageViewModel

class OnboardContentFragment : OnboardContentFragmentBase() {
    /**
     * Scoped to the onboarding nav graph, so the instance is shared with other destinations in
     * that graph and outlives this fragment.
     */
    private val viewModel: OnboardLanguageViewModel by hiltNavGraphViewModels(LayoutIds.onboardNavGraph)
    /**
     * Starts at 0, so page-0 ads load on the first collection; setting an equal value emits
     * nothing, so reselecting a page does not reload.
     */
    private val pageIndex = MutableStateFlow(0)
    private val ready by mutableStateOf(false)

    @Composable
    override fun Content() {
        OnboardContentScreen(
            onPageChanged = { onPageSelected(it) },
            onFinish = { navigateToNext() },
            isFullscreen = ready
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.nativeOb.releaseAll()
        AdManager.nativeObFullscr.releaseAll()
        AdManager.nativeObFullscr2.releaseAll()
        AdManager.nativeOpen.releaseAll()
        AdManager.interStart.cancelAds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEvent("onboard_scr")
        // Delay 2s then load interstitial
        lifecycleScope.launch {
            delay(2000)
            AdManager.interStart.loadAds(App.instance)
        }
        lifecycleScope.launch {
            // Read once per launch, not rechecked on each page change.
            val isOn = AdManager.nativeObFullscr.isEnabled() || AdManager.nativeObFullscr2.isEnabled()

            // Collection stops below RESUMED and restarts on resume, replaying the current page's
            // loads.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // A newer page cancels this block, so a pending 100 ms delay can skip the second
                // load.
                pageIndex.collectLatest { page ->
                    // Load the ads needed around the selected page
                    if (!isOn) {
                        // Pages 1, 3 and above load nothing in this plan.
                        when (page) {
                            0 -> {
                                AdManager.nativeOb.loadAds(App.instance)
                            }
                            2 -> {
                                AdManager.nativeOpen.loadAds(App.instance)
                            }
                        }
                    } else {
                        // Pages above 4 load nothing here.
                        when (page) {
                            0, 1 -> {
                                AdManager.nativeOb.loadAds(App.instance)
                                delay(100)
                                AdManager.nativeObFullscr.loadAds(App.instance)
                            }

                            2 -> {
                                AdManager.nativeObFullscr.loadAds(App.instance)
                                delay(100)
                                AdManager.nativeObFullscr2.loadAds(App.instance)
                            }

                            3, 4 -> {
                                AdManager.nativeObFullscr2.loadAds(App.instance)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScreenView() {
        super.onScreenView()
        AdManager.showIfReady()
    }

    private fun onPageSelected(page: Int) {
        pageIndex.value = page
    }


    private fun navigateToNext() {
        // Settings are refreshed before leaving onboarding.
        viewModel.refreshSettings()
        navigate(OnboardContentFragmentDirections.actionNext())
    }
}
