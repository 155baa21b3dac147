package com.elrino.video

import alarm.LockScreenAlarmManager
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.brush.Language
import app.util.AppActions
import app.util.LocaleContextWrapper
import com.elrino.video.platform.app.App
import com.elrino.video.platform.receiver.AlarmReceiver
import com.elrino.video.platform.receiver.BootReceiver
import com.elrino.video.ui.activity.LockscreenWidgetActivity
import dagger.hilt.android.EntryPointAccessors
import entrypoints.AppScopeEntryPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 2, 10 and 11: the stored language is applied, settings' actions, the daily alarm and its restore after boot. */
@RunWith(RobolectricTestRunner::class)
class PlatformTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Test
    fun storedLanguageIsApplied() {
        EntryPointAccessors.fromApplication(app, AppScopeEntryPoint::class.java).getManager().setLanguage(Language.Hindi)
        assertEquals("hi", LocaleContextWrapper(app).withAppLanguage().resources.configuration.locales[0].language)
    }

    @Test
    fun alarmIsDailyAndOneAtATime() {
        LockScreenAlarmManager().scheduleAlarm(app)
        LockScreenAlarmManager().scheduleAlarm(app)
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
    }

    @Test
    fun bootRestoresTheAlarmAndIgnoresOtherActions() {
        BootReceiver().onReceive(app, Intent("other"))
        assertNull(alarms.nextScheduledAlarm)
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertNotNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun alarmPostsTheLockScreenCardOnlyWithPermission() {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        AlarmReceiver().onReceive(app, Intent())
        assertEquals(0, notifications.allNotifications.size)
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        AlarmReceiver().onReceive(app, Intent())
        val card = shadowOf(notifications.allNotifications.single().fullScreenIntent).savedIntent
        assertEquals(LockscreenWidgetActivity::class.java.name, card.component?.className)
    }

    @Test
    fun shareSendsTheStoreLink() {
        AppActions.shareApp(app)
        val chooser = shadowOf(app).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(app.packageName))
    }
}
