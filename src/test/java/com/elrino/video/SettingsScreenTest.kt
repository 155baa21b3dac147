/*
 * Walks the settings screen from a normal launch. It first checks the daily alarm that the launch
 * set. It then taps Share, Rate and Privacy and inspects the intent each tap started. Next it
 * changes the language and checks the recreated activity's locale. Finally it delivers a push
 * message straight to the messaging service.
 */
package com.elrino.video

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.elrino.video.platform.service.AppFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Jobs 10 and 11 from the start: the daily alarm is set, settings share, rate and open the privacy page, and a language picked there is applied. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsScreenTest {

    @Test
    fun settingsActionsAndLanguage() {
        StartApp.onboarded()
        val activity = StartApp.launch()
        val alarms = shadowOf(activity.application.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Launching alone schedules exactly one repeating alarm with a one-day interval.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.scheduledAlarms.single().interval)

        StartApp.click("Settings", 2)
        assertEquals(R.id.settingsFragment, StartApp.destination(activity))
        StartApp.click("Share app")
        // Share starts a chooser whose wrapped send intent is in EXTRA_INTENT. Its text must
        // include the package name.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(activity.packageName))
        StartApp.click("Rate app")
        // nextStartedActivity pops started intents in order, so each check reads the one its own
        // tap just started.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data?.scheme)
        StartApp.click("Privacy policy")
        assertEquals("https", shadowOf(activity).nextStartedActivity.data?.scheme)

        StartApp.click("Language", 2)
        // Deutsch may not be composed yet in the list, so the list is scrolled until it is.
        StartApp.scrollTo("Deutsch")
        StartApp.click("Deutsch")
        StartApp.click("Continue", 3)
        // The language change recreates MainActivity, so the locale is read from current, which
        // the resume callback updated.
        assertEquals("de", StartApp.current.resources.configuration.locales[0].language)

        // A push message reaches the app's messaging service while it runs.
        Robolectric.buildService(AppFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(mapOf("title" to "Hi")))
    }
}
