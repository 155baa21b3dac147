/*
 * Declares the hook the home fragment is passed to for injection.
 */
package app.home;

import com.elrino.video.ui.screen.home.HomeFragment;

public interface HomeInjector {
    void injectHome(HomeFragment fragment);
}
