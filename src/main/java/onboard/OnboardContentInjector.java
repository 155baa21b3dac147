/*
 * Declares the injection call OnboardContentFragment makes on its generated component.
 */
package onboard;

import com.elrino.video.ui.screen.onboard.OnboardContentFragment;

public interface OnboardContentInjector {
    void injectOnboardContent(OnboardContentFragment fragment);
}
