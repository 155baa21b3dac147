/*
 * Activity that shows a Compose LockScreen over the keyguard, with its variant picked from the
 * current date. On create it cancels the lock-screen notification. The primary action dismisses
 * the keyguard and opens MainActivity in a fresh task, and the secondary action only closes the
 * screen. The base context is wrapped with the app language before any resources are read.
 */
package com.elrino.video.ui.activity

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import extras.BundleFactory
import java.time.LocalDate
import androidx.activity.ComponentActivity
import app.util.LocaleContextWrapper
import app.ui.lockscreen.LockScreen
import app.notification.NotificationHelper

class LockscreenWidgetActivity : ComponentActivity() {
    fun showOverLockscreen() {
        setShowWhenLocked(true)
    }
    private fun launchMain() {
        // navigate to main activity
        val intent = Intent(this@LockscreenWidgetActivity, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK removes the existing task, so MainActivity starts
            // as its root.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtras(BundleFactory.create())
        }
        finish()
        dismissKeyguard()
        startActivity(intent)
    }
    override fun attachBaseContext(newBase: Context?) {
        val wrappedContext = newBase?.let { LocaleContextWrapper(it).withAppLanguage() }
        super.attachBaseContext(wrappedContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showOverLockscreen()
        val day = LocalDate.now().toEpochDay()
        // The variant alternates each day: epoch day 19000 gives variant 0, and 19001 gives
        // variant 1.
        val variant = (day % 2).toInt()
        NotificationHelper.cancelNotification(this, NotificationHelper.LOCKSCREEN_ID)
        setContent {
            LockScreen(
                variant = variant,
                onPrimaryClick = { launchMain() },
                onSecondaryClick = { finish() },
            )

        }
    }
    fun dismissKeyguard() {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        keyguardManager.requestDismissKeyguard(this, null)
    }

}
