/*
 * Tests the daily alarm and the lock-screen card without launching MainActivity. The alarm manager
 * and both receivers are called on the application directly. Results are read from Robolectric's
 * shadow AlarmManager and NotificationManager. The last test builds the lock-screen activity with
 * the keyguard locked, then checks its title and its button. Each test starts from a fresh
 * application, so no alarms or notifications carry over.
 */
package com.elrino.video

import alarm.LockScreenAlarmManager
import android.app.KeyguardManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elrino.video.platform.app.App
import com.elrino.video.platform.receiver.AlarmReceiver
import com.elrino.video.platform.receiver.BootReceiver
import com.elrino.video.ui.activity.LockscreenWidgetActivity
import com.elrino.video.ui.activity.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Jobs 10 and 11: the daily alarm, its restore after boot, its notification and the lock-screen card it opens. */
@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The shadow records every scheduled alarm, so the tests can count and inspect them.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun alarmIsDailyAndOneAtATime() {
        LockScreenAlarmManager().scheduleAlarm(app)
        // After a second call there must still be one alarm, so scheduling again replaces the
        // first alarm instead of adding one.
        LockScreenAlarmManager().scheduleAlarm(app)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
    }

    @Test
    fun bootRestoresTheAlarmAndIgnoresOtherActions() {
        // An action other than boot completed must schedule nothing.
        BootReceiver().onReceive(app, Intent("other"))
        assertNull(alarms.nextScheduledAlarm)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun alarmPostsTheLockScreenCardOnlyWithPermission() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Without POST_NOTIFICATIONS nothing is posted.
        AlarmReceiver().onReceive(app, Intent())
        assertEquals(0, notifications.allNotifications.size)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        AlarmReceiver().onReceive(app, Intent())
        // The card is reached through the notification's full-screen PendingIntent. The shadow
        // exposes the intent it wraps.
        val card = shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent
        assertEquals(LockscreenWidgetActivity::class.java.name, card.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lockScreenCardShowsTodaysVariantAndOpensTheApp() {
        // The card is built while the keyguard reports itself locked.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val card = Robolectric.buildActivity(LockscreenWidgetActivity::class.java).setup().get()
        // Runs pending main-looper work so the composed title exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Even epoch days expect the first title and odd days the second. For example, day 20000
        // is even, so the first title is expected.
        val title = if (LocalDate.now().toEpochDay() % 2 == 0L) R.string.lock_screen_title_first else R.string.lock_screen_title_second
        assertTrue(StartApp.texts().contains(app.getString(title)))
        StartApp.click("Create now")
        // Tapping Create now must start MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(card).nextStartedActivity.component?.className)
    }
}
