/*
 * Shows the onboarding open screen in Compose, themed by a flag from a fragment-scoped view model,
 * logs an event once its view is created, loads native ads on each resume, and on the next action
 * logs a click event before navigating onward.
 */
package com.elrino.video.ui.screen.onboard

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import app.analytics.EventTracker
import app.navext.navigate
import app.resources.OnboardOpenFragmentDirections
import ads.manager.AdManager
import com.elrino.video.platform.app.App
import onboard.OnboardLanguageViewModel
import onboard.OnboardOpen

class OnboardOpenFragment : OnboardOpenFragmentBase() {
    private val viewModel: OnboardLanguageViewModel by viewModels()

    @Composable
    override fun ComposeView() {
        OnboardOpen(
            viewModel.isThemeDark,
            { onNextClick() },
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen starts another native ad load.
        AdManager.nativeOpen.loadAds(App.instance)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEvent("open_scr")
    }

    private fun onNextClick() {
        EventTracker.logEvent("open_scr_next_click")
        navigate(OnboardOpenFragmentDirections.actionNext())
    }
}
