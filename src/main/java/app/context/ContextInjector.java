package app.context;

import com.elrino.video.ui.activity.MainActivity;

public interface ContextInjector {
    void injectMainActivity(MainActivity activity);
}
