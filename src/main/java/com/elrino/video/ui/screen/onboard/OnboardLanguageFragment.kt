/*
 * Runs the first onboarding language screen. A tap stores the language in a view model scoped to
 * the onboarding nav graph and logs it to analytics. Continue applies that choice and then either
 * moves to the Indian-language screen or runs the interstitial flow, which recreates the activity.
 * The screen runs as two instances: the plain one, and an "alternative" one it opens on itself at
 * the same scroll position, which shows a native ad. navArgs.alternative picks which native slot
 * is loaded on resume and released on destroy.
 */
package com.elrino.video.ui.screen.onboard

import android.util.Log
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import app.analytics.PermissionSheetState
import app.brush.Language
import app.config.ConfigManager
import app.navext.navigate
import app.utils.logEvent
import ads.manager.AdManager
import app.resources.LayoutIds
import com.elrino.video.platform.app.App
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics
import java.util.Locale
import onboard.OnboardLanguageFragmentArgs
import onboard.OnboardLanguageViewModel
import onboard.OnboardLanguageScreen

class OnboardLanguageFragment :
    OnboardLanguageFragmentBase() {
    /**
     * Scoped to the onboarding nav graph, so savedLanguage set here survives the self-navigation
     * to the alternative instance and is shared with the Indian-language screen.
     */
    private val languageViewModel: OnboardLanguageViewModel by hiltNavGraphViewModels(LayoutIds.onboardNavGraph)

    val navArgs by navArgs<OnboardLanguageFragmentArgs>()

    private fun recreateAfterLanguageChange(success: Boolean) {
        // The activity is recreated first so the language applied in onContinueClick takes effect,
        // and the default destination is then navigated to in the same call.
        requireActivity().recreate()
        navigate(OnboardLanguageFragmentDirections.actionDefault())
    }

    /**
     * position and top are the list's first visible item and its offset, passed to actionSelf so
     * the alternative instance restores the scroll through initialIndex and initialOffset.
     */
    private fun onLanguageSelected(
        language: Language,
        position: Int,
        top: Int,
    ) {
        val params = ParametersBuilder()
        params.param("code", language.code)
        Log.d("EventTracking", "logEvent: language_fo_scr_language_select: ${params.bundle}")
        Firebase.analytics.logEvent("language_fo_scr_language_select", params.bundle)
        languageViewModel.savedLanguage = language
        // Both Hindi slots are preloaded so that whichever Indian-screen instance follows has its
        // ad ready.
        if (ConfigManager.commonConfig.isHindiLanguageEnabled() && language == Language.Hindi) {
            AdManager.nativeLanguageHindi.loadAds(requireActivity())
            AdManager.nativeLanguageHindiDup.loadAds(requireActivity())
        }

        // Only the plain instance reopens itself. On the alternative instance a new tap just
        // replaces savedLanguage, so self-navigation happens at most once.
        if (AdManager.nativeLanguageDup.isEnabled() && !navArgs.alternative) {
            navigate(OnboardLanguageFragmentDirections.actionSelf(true, position, top))
        }
    }

    private fun markAdShown(adId: String) {
        PermissionSheetState.forceEnabled = true
        if (adId == "ca-app-pub-0000000000000000/0000000000") AdManager.adShown = true
    }

    private fun onContinueClick() {
        // A null savedLanguage means nothing was tapped in either instance, so the user stays here
        // with a toast.
        if (languageViewModel.savedLanguage != null) {
            val params = ParametersBuilder()
            params.param("code", languageViewModel.savedLanguage?.code.orEmpty())
            Log.d("EventTracking", "logEvent: language_fo_dup_scr_select_click: ${params.bundle}")
            Firebase.analytics.logEvent("language_fo_dup_scr_select_click", params.bundle)
            // Applied before navigateNext, whose branch and the recreate after it rely on the
            // choice already being in effect.
            languageViewModel.applySavedLanguage()
            navigateNext()
        } else {
            Toast.makeText(requireContext(), "Please select a language", Toast.LENGTH_SHORT).show()
        }
    }

    fun navigateNext() {
        // Hindi (khi config bật) sang màn ngôn ngữ Ấn Độ, còn lại show inter rồi recreate
        val showInter = !(ConfigManager.commonConfig.isHindiLanguageEnabled() && languageViewModel.savedLanguage == Language.Hindi)

        if (showInter) {
            // The recreate and navigation run from onNextAction, which fires once whether or not
            // an interstitial shows; success tells which.
            AdManager.interSplash.showAds(
                this@OnboardLanguageFragment.requireActivity(),
                onNextAction = { success ->
                    recreateAfterLanguageChange(success)
                },
                onAdShowed = { id ->
                    markAdShown(id)
                },
            )
        } else {
            navigate(OnboardLanguageFragmentDirections.actionIndian())
        }
    }

    @Composable
    override fun Content() {
        // Back closes the activity instead of popping the back stack, so this screen cannot return
        // to an earlier destination.
        BackHandler { requireActivity().finish() }

        val savedLanguage = languageViewModel.savedLanguage
        OnboardLanguageScreen(
            selectedLanguage = savedLanguage,
            onLanguageSelected = { language, position, top ->
                onLanguageSelected(language, position, top)
            },
            onContinue = { onContinueClick() },
            showAd = AdManager.nativeLanguageDup.isEnabled() && navArgs.alternative,
            initialIndex = navArgs.firstItemIndex,
            initialOffset = navArgs.firstItemOffset,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the same slot that onResume loads for this instance.
        if (navArgs.alternative) AdManager.nativeLanguageDup.releaseAll() else AdManager.nativeLanguage.releaseAll()
    }

    override fun onResume() {
        super.onResume()

        if (navArgs.alternative) AdManager.nativeLanguageDup.loadAds(requireActivity()) else AdManager.nativeLanguage.loadAds(
            requireActivity()
        )

        // Runs on every resume, so languageList is empty each time the screen comes back to the
        // foreground.
        languageViewModel.languageList.clear()
    }

    override fun onScreenView() {
        super.onScreenView()
        // The plain instance preloads the dup slot with the application context, ready for the
        // alternative instance that actionSelf opens.
        if (!navArgs.alternative) AdManager.nativeLanguageDup.loadAds(App.instance)
        if (!navArgs.alternative) logEvent("language_fo_scr") else logEvent("language_fo_dup_scr")

        if (ConfigManager.commonConfig.isHindiLanguageEnabled()) {
            // Reduces each tag to its bare language subtag (a tag such as "pt-BR" gives "pt"). The
            // Hindi slot is preloaded only when the device's default language matches one of them.
            val checkLanguage = Language.all.map { Locale.forLanguageTag(it.code).language }
            if (checkLanguage.contains(Locale.getDefault().language)) AdManager.nativeLanguageHindi.loadAds(App.instance)
        }
    }
}
