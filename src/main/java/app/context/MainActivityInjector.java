/*
 * Declares one method that takes a MainActivity and returns nothing.
 */
package app.context;

import com.elrino.video.ui.activity.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
