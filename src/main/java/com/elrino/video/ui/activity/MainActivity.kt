/*
 * Starts the launcher activity: it injects its dependencies once through the Hilt component, then
 * inflates the layout and starts the update check and install-referrer tracking.
 */
package com.elrino.video.ui.activity

import android.os.Bundle
import app.context.MainActivityInjector
import app.referrer.InstallReferrerTracker
import app.ui.base.BaseActivity
import app.update.AppUpdater
import com.elrino.video.R
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.internal.UnsafeCasts

/**
 * The launcher: hosts the navigation graph, which starts at the splash.
 */
@AndroidEntryPoint
class MainActivity : BaseActivity() {

    override fun inject() {
        // The injected flag turns repeat calls into no-ops, so members are injected only once per
        // instance.
        if (!injected) {
            injected = true
            (generatedComponent() as MainActivityInjector).injectMainActivity(UnsafeCasts.unsafeCast(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppUpdater.initialize(this)
        InstallReferrerTracker.trackInstallReferrer(this)
    }
}
