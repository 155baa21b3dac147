package com.elrino.video.platform.receiver

import alarm.LockScreenAlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {
    @Inject
    lateinit var lockScreenAlarmManager: LockScreenAlarmManager

    // Hilt adds the injecting super.onReceive call at the start of this method
    override fun onReceive(context: Context, intent: Intent) {
        // Alarms don't survive a reboot, so the schedule is restored here; other actions are
        // ignored.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            lockScreenAlarmManager.scheduleAlarm(context)
        }
    }
}
