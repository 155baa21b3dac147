/*
 * Splash screen that shows the app name centred and then, once the app reports ready, picks the
 * next destination from the stored onboarding flag. The wait runs in the view's lifecycle scope.
 * If the view is destroyed before readiness, the coroutine is cancelled and no navigation happens.
 */
package com.elrino.video.ui.screen.splash

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.base.BaseComposeFragment
import com.elrino.video.R
import com.elrino.video.platform.app.App
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.elrino.video.ui.screen.splash.SplashInjector

/**
 * Waits until the app has its config, then opens onboarding on a first run and home once onboarded.
 */
@AndroidEntryPoint
class SplashFragment : BaseComposeFragment() {

    override fun inject() {
        // Only the first inject call reaches the generated component; later calls return at once.
        if (!injected) {
            injected = true
            (generatedComponent() as SplashInjector).injectSplashFragment(this)
        }
    }

    @Composable
    override fun Content() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(text = stringResource(R.string.app_name))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // first { it } suspends, skipping false values, until readyState emits true.
            App.instance.readyState.first { it }
            val onboarded = settingsRepository.isOnboarded()
            // An onboarded user goes straight to home; everyone else goes to onboarding.
            findNavController().navigate(if (onboarded) R.id.actionSplashToHome else R.id.actionSplashToOnboard)
        }
    }
}
