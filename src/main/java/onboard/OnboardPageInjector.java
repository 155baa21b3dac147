package onboard;

import com.elrino.video.ui.screen.onboard.OnboardLanguageFragment;

public interface OnboardPageInjector {
    void injectOnboardLanguageFragment(OnboardLanguageFragment fragment);
}
