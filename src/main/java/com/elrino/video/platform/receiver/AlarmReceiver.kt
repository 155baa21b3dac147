/*
 * Broadcast receiver that posts the lock-screen notification for every broadcast it gets and
 * ignores the intent's contents.
 */
package com.elrino.video.platform.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notification.NotificationHelper

class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        NotificationHelper.showLockscreenNotification(context)
    }
}
