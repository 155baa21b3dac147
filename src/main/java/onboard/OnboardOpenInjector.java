package onboard;

import com.elrino.video.ui.screen.onboard.OnboardOpenFragment;

public interface OnboardOpenInjector {
    void injectOnboardOpenFragment(OnboardOpenFragment fragment);
}
