package app.update

import android.content.Context
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import gk.a_2

object AppUpdater {
    private lateinit var appUpdateManager: a_2

    fun onInstallState(state: InstallState) {
        // Only the DOWNLOADED status triggers the call below; every other install state is
        // ignored.
        if (state.c() == InstallStatus.DOWNLOADED) {
            appUpdateManager.b()
        }
    }

    fun initialize(context: Context) {
        val appUpdateManager: a_2 = gk.b_2.a(context)
        // Set before the listener is registered, so onInstallState never reads the lateinit field
        // before it is set.
        this.appUpdateManager = appUpdateManager
        appUpdateManager.a { state -> onInstallState(state) }
    }
}
