/*
 * Runs the Indian-language onboarding screen, which the first language screen opens when Hindi is
 * chosen and the config enables it. A choice is stored as selectedLanguage on the same
 * nav-graph-scoped view model. Continue applies it, recreates the activity and moves to the
 * default destination, with no interstitial. As on the first screen, a plain and an alternative
 * instance exist: navArgs.alternative picks the Hindi or Hindi-dup native slot to load on resume
 * and release on destroy. Back returns to the first language screen.
 */
package com.elrino.video.ui.screen.onboard

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.brush.Language
import app.navext.navigate
import ads.manager.AdManager
import app.resources.LayoutIds
import com.elrino.video.platform.app.App
import onboard.OnboardLanguageIndianFragmentArgs
import onboard.OnboardLanguageViewModel
import onboard.OnboardLanguageIndianScreen

class OnboardLanguageIndianFragment : OnboardLanguageIndianFragmentBase() {
    /**
     * Same graph-scoped instance as the first language screen, kept alive across both screens and
     * the self-navigation.
     */
    private val languageViewModel: OnboardLanguageViewModel by hiltNavGraphViewModels(LayoutIds.onboardNavGraph)

    val navArgs by navArgs<OnboardLanguageIndianFragmentArgs>()

    /**
     * Only records the choice. It reopens this screen as the alternative when the Hindi dup slot
     * is enabled, once: on the alternative screen a choice is only recorded.
     */
    private fun onLanguageSelected(language: Language) {
        languageViewModel.selectedLanguage = language
        if (AdManager.nativeLanguageHindiDup.isEnabled() && !navArgs.alternative) navigate(OnboardLanguageIndianFragmentDirections.actionIndianSelf(true))
    }

    private fun onBackClick() {
        navigate(OnboardLanguageIndianFragmentDirections.actionLanguage())
    }

    private fun onContinueClick() {
        // A null selectedLanguage means nothing was tapped yet, so the user stays here with a
        // toast.
        if (languageViewModel.selectedLanguage != null) {
            languageViewModel.applySelectedLanguage()
            // Recreating applies the new language to the activity before navigation moves on.
            requireActivity().recreate()
            navigate(OnboardLanguageIndianFragmentDirections.actionDefault())
        } else {
            Toast.makeText(requireContext(), "Please select a language", Toast.LENGTH_SHORT).show()
        }
    }

    @Composable
    override fun Content() {
        val selectedLanguage = languageViewModel.selectedLanguage

        OnboardLanguageIndianScreen(
            selectedLanguage = selectedLanguage,
            onLanguageSelected = { language ->
                onLanguageSelected(language)
            },
            onContinue = { onContinueClick() },
            onBack = { onBackClick() },
            hasShowAd = AdManager.nativeLanguageHindiDup.isEnabled() && navArgs.alternative,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whichever slot onResume loaded for this instance.
        if (navArgs.alternative) AdManager.nativeLanguageHindiDup.releaseAll() else AdManager.nativeLanguageHindi.releaseAll()
    }

    override fun onResume() {
        super.onResume()

        if (navArgs.alternative) AdManager.nativeLanguageHindiDup.loadAds(App.instance) else AdManager.nativeLanguageHindi.loadAds(App.instance)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The plain instance preloads the dup slot so the alternative instance, opened by a tap,
        // has its ad ready.
        if (!navArgs.alternative) AdManager.nativeLanguageHindiDup.loadAds(App.instance)
    }
}
