package screens;

import com.elrino.video.ui.screen.notification.NotificationFragment;

public interface ScreenInjector {
    void injectNotification(NotificationFragment fragment);
}
