package onboard;

import com.elrino.video.ui.screen.onboard.OnboardOpenFragment;

public interface OnboardFinishInjector {
    void injectOnboardOpenFragment(OnboardOpenFragment fragment);
}
