package onboard;

import com.elrino.video.ui.screen.onboard.OnboardLanguageIndianFragment;

public interface OnboardStepInjector {
    void injectOnboardLanguageIndianFragment(OnboardLanguageIndianFragment fragment);
}
