package onboard

import com.elrino.video.ui.screen.onboard.OnboardContentFragment
import com.elrino.video.ui.screen.onboard.OnboardLanguageFragment
import com.elrino.video.ui.screen.onboard.OnboardLanguageIndianFragment
import com.elrino.video.ui.screen.onboard.OnboardOpenFragment

/** Injects the onboarding fragments; the fragment component implements these. */
interface OnboardLanguageFragmentInjector {
    fun injectOnboardLanguageFragment(fragment: OnboardLanguageFragment)
}

interface OnboardLanguageIndianFragmentInjector {
    fun injectOnboardLanguageIndianFragment(fragment: OnboardLanguageIndianFragment)
}

interface OnboardContentFragmentInjector {
    fun injectOnboardContent(fragment: OnboardContentFragment)
}

interface OnboardOpenFragmentInjector {
    fun injectOnboardOpenFragment(fragment: OnboardOpenFragment)
}

/** The names the fragment component lists for the same injectors. */
interface OnboardInjector : OnboardLanguageFragmentInjector

interface OnboardStepInjector : OnboardLanguageIndianFragmentInjector

interface OnboardPageInjector : OnboardContentFragmentInjector

interface OnboardFinishInjector : OnboardOpenFragmentInjector
