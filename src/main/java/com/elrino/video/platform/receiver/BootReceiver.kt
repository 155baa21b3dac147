/*
 * Receiver that schedules the lock-screen alarm again after the device boots, using a
 * LockScreenAlarmManager supplied by Hilt. It acts only on ACTION_BOOT_COMPLETED.
 */
package com.elrino.video.platform.receiver

import alarm.LockScreenAlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bootstrap.BootstrapEntryPoint
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {
    @Inject
    lateinit var lockScreenAlarmManager: LockScreenAlarmManager

    override fun onReceive(context: Context, intent: Intent) {
        // Injects the fields from the application component before they are read.
        (BroadcastReceiverComponentManager.generatedComponent(context) as BootstrapEntryPoint).injectReceiver(this)
        // Alarms set through AlarmManager are cleared on reboot, so they have to be scheduled
        // again here.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            lockScreenAlarmManager.scheduleAlarm(context)
        }
    }
}
