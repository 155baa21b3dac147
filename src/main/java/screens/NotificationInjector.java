package screens;

import com.elrino.video.ui.screen.notification.NotificationFragment;

public interface NotificationInjector {
    void injectNotification(NotificationFragment fragment);
}
