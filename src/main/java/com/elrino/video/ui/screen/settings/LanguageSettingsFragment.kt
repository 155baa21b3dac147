/*
 * Settings screen for the app language. A LanguageSelector lists Language.allLanguages() and
 * writes each pick into SettingsViewModel, and the Continue text in the top bar saves the settings
 * and recreates the activity. Until Continue is tapped, the pick lives only in the view model, and
 * leaving by back saves nothing from here.
 */
package com.elrino.video.ui.screen.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.brush.Language
import app.resources.R
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.base.BaseComposeFragment
import app.ui.base.BaseScreen
import app.ui.component.LanguageSelector
import app.ui.topbar.BasicTopBarWithBack
import settings.ui.LanguageSettingsComposables
import settings.ui.LanguageSettingsInjector
import settings.ui.SettingsViewModel

/**
 * Settings > Language: the pick stays in the view model until Continue stores it and recreates
 * the activity in the new language.
 */
class LanguageSettingsFragment : BaseComposeFragment() {
    /**
     * viewModels() scopes the model to this fragment, so a pending pick survives recomposition and
     * configuration changes but not the fragment's removal.
     */
    private val viewModel: SettingsViewModel by viewModels()

    override fun inject() {
        // The injected flag makes inject idempotent: only the first call reaches the generated
        // component.
        if (!injected) {
            injected = true
            (generatedComponent() as LanguageSettingsInjector).injectLanguageSettings(this)
        }
    }

    private fun onSaveClick() {
        // The save is issued while the current activity still exists. Only then does recreate tear
        // it down and rebuild it.
        viewModel.saveSettings()
        requireActivity().recreate()
    }

    @Composable
    override fun Content() {
        BaseScreen(
            topBar = {
                BasicTopBarWithBack(
                    title = stringResource(R.string.language_title),
                    actions = {
                        Text(
                            text = stringResource(R.string.action_continue),
                            modifier = Modifier
                                .clickable { onSaveClick() }
                                .padding(12.dp),
                            color = AppColors.accent,
                            style = AppTextStyles.titleMedium,
                        )
                    },
                )
            },
            bottomBar = LanguageSettingsComposables.bannerContent,
        ) {
            // The selector only reports taps; its highlighted entry is always read back from
            // viewModel.selectedLanguage.
            LanguageSelector(
                languages = Language.allLanguages(),
                selectedLanguage = viewModel.selectedLanguage,
                onLanguageSelected = { viewModel.selectedLanguage = it },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 18.dp),
            )
        }
    }
}
