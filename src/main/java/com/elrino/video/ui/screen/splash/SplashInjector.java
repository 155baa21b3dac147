/*
 * Declares the injection call that SplashFragment.inject makes on its generated component.
 */
package com.elrino.video.ui.screen.splash;

import com.elrino.video.ui.screen.splash.SplashFragment;

public interface SplashInjector {
    void injectSplashFragment(SplashFragment fragment);
}
