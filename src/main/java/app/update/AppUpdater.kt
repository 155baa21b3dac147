/*
 * Holds a single Play Core app update manager and completes the update once its download finishes.
 * initialize must run first: it assigns the lateinit manager and registers the listener, and
 * onInstallState would throw if called before that.
 */
package app.update

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

object AppUpdater {
    private lateinit var appUpdateManager: AppUpdateManager

    fun onInstallState(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            appUpdateManager.completeUpdate()
        }
    }

    fun initialize(context: Context) {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
        this.appUpdateManager = appUpdateManager
        appUpdateManager.registerListener { state -> onInstallState(state) }
    }
}
