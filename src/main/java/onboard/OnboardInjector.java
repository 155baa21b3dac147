package onboard;

import com.elrino.video.ui.screen.onboard.OnboardContentFragment;

public interface OnboardInjector {
    void injectOnboardContent(OnboardContentFragment fragment);
}
