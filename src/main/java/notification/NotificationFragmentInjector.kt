package notification

import com.elrino.video.ui.screen.notification.NotificationFragment

/** Injects NotificationFragment; the fragment component implements it. */
interface NotificationFragmentInjector {
    fun injectNotification(fragment: NotificationFragment)
}
