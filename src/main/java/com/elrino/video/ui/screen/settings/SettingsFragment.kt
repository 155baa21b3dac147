package com.elrino.video.ui.screen.settings

import ads.manager.AdManager
import androidx.compose.runtime.Composable
import app.ui.base.BaseComposeFragment
import settings.ui.SettingsPageInjector
import settings.ui.SettingsScreen

/**
 * The Settings tab: language, share, rate and the policy links, with the bottom bar and banner.
 */
class SettingsFragment : BaseComposeFragment() {
    override fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SettingsPageInjector).injectSettingsFragment(this)
        }
    }

    @Composable
    override fun Content() {
        SettingsScreen()
    }

    override fun onResume() {
        super.onResume()
        AdManager.bannerAll.load(requireActivity())
    }
}
