package panels;

import com.elrino.video.ui.screen.splash.SplashFragment;

public interface PanelInjector {
    void injectSplashFragment(SplashFragment fragment);
}
