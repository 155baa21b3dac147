package onboard;

import com.elrino.video.ui.screen.onboard.OnboardLanguageFragment;

public interface OnboardLanguageInjector {
    void injectOnboardLanguageFragment(OnboardLanguageFragment fragment);
}
