/*
 * Builds and posts a high-priority, alarm-category notification on the "gps_camera" channel whose
 * full-screen intent opens LockscreenWidgetActivity. createChannel sets up that channel and is
 * expected to run before showLockscreenNotification, which names it by id.
 * showLockscreenNotification wraps the context in the app language, picks the body text by day
 * parity, cancels any earlier notification under LOCKSCREEN_ID and then posts through
 * postNotification, which first checks the notification permission.
 */
package app.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.util.LocaleContextWrapper
import com.elrino.video.ui.activity.LockscreenWidgetActivity
import java.time.LocalDate

object NotificationHelper {
    /**
     * Fixed id shared by cancel and post, so each call replaces the previous lock-screen
     * notification instead of adding another.
     */
    const val LOCKSCREEN_ID = 20000

    fun cancelNotification(context: Context, notificationId: Int) {
        val manager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        manager.cancel(notificationId)
    }

    fun createChannel(context: Context) {
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        // IMPORTANCE_HIGH is what allows heads-up and full-screen display; after a channel exists,
        // the user controls its importance and sound, so later changes here to this id may not
        // apply.
        val channel = NotificationChannel(
            "gps_camera",
            "GPS Camera",
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_ALARM)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
            description = "GPS Camera lock screen channel"
            enableLights(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), attributes)
        }
        // The old "default" channel is removed before the "gps_camera" channel is registered.
        notificationManager.deleteNotificationChannel("default")
        notificationManager.createNotificationChannel(channel)
    }

    fun showLockscreenNotification(context: Context) {
        val localizedContext = LocaleContextWrapper(context).withAppLanguage()
        // The message text alternates from one day to the next.
        val dayParity = LocalDate.now().toEpochDay().rem(2).toInt()
        val titleRes = when (dayParity) {
            0 -> ResourceIds.lockscreenMessageEvenDay
            1 -> ResourceIds.lockscreenMessageOddDay
            else -> null
        }
        val notification = NotificationCompat.Builder(localizedContext, "gps_camera")
            .setSmallIcon(DrawableIds.notificationSmallIcon)
            .setContentTitle(localizedContext.getString(ResourceIds.notificationTitle))
            .setStyle(NotificationCompat.BigTextStyle().bigText(titleRes?.let(localizedContext::getString)))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setContentText(titleRes?.let(localizedContext::getString))
            .setAutoCancel(true)
            .setFullScreenIntent(
                PendingIntent.getActivity(
                    localizedContext,
                    0,
                    Intent(localizedContext, LockscreenWidgetActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                    PendingIntent.FLAG_IMMUTABLE
                ),
                true
            )
            .build()

        // The same notification id and request code 0 are reused on every call, so the cancel and
        // post pair leaves exactly one such notification showing.
        cancelNotification(localizedContext, LOCKSCREEN_ID)
        postNotification(localizedContext, LOCKSCREEN_ID, notification)
    }

    fun postNotification(context: Context, id: Int, notification: Notification): Boolean {
        val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)
        if (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The caller ignores this result, so a denied permission silently skips the
            // notification.
            return false
        }
        notificationManager.notify(id, notification)
        return true
    }
}
