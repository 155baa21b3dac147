package onboard;

import com.elrino.video.ui.screen.onboard.OnboardLanguageIndianFragment;

public interface OnboardLanguageIndianInjector {
    void injectOnboardLanguageIndianFragment(OnboardLanguageIndianFragment fragment);
}
