/*
 * Draws the onboarding language picker: a top bar with a title and a clickable continue label, a
 * native ad in the bottom bar, and a scrolling language list in the body. A config flag picks a
 * grouped or a flat list, and both use one LazyListState. On each selection the caller receives
 * the language together with the list's first visible item index and scroll offset. The caller can
 * pass these back as initialIndex and initialOffset, so the list reopens at the same position. The
 * showAd flag moves the ad to the dup slot and its alternate config flags.
 */
package onboard

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brush.Language
import app.config.ConfigManager
import app.ads.banner.NativeAdContent
import app.resources.DimenIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles
import ads.manager.AdManager
import app.ui.base.BaseScreen
import app.ui.component.LanguageSelector
import app.ui.component.LanguageSelectorGroup
import app.ui.topbar.baseTopBar

/**
 * onLanguageSelected receives the chosen language, then the first visible item index, then that
 * item's scroll offset; all callbacks default to no-ops, so the screen can be shown without
 * handlers.
 */
@Composable
fun OnboardLanguageScreen(
    selectedLanguage: Language?,
    onLanguageSelected: (Language, Int, Int) -> Unit = { _, _, _ -> },
    onContinue: () -> Unit = {},
    showAd: Boolean = false,
    initialIndex: Int = 0,
    initialOffset: Int = 0
) {
    // initialIndex and initialOffset seed the state only on first composition;
    // rememberLazyListState keeps its own position afterwards, so later changes to those
    // parameters do not move the list.
    val listState = rememberLazyListState(initialIndex, initialOffset)

    // For each slot, two flags pick the ad's size and its loading size. With showAd, the
    // alternate flags and the dup native ad are used.
    BaseScreen.drawBaseScreenWithColor(
        topBar = { baseTopBar { OnboardLanguageContent(onClick = onContinue) } },
        bottomBar = {
            val config = ConfigManager.commonConfig
            val compactLayout =
                if (config.isCompactNativeNewEnabled()) DimenIds.nativeCompactNew else DimenIds.nativeCompact
            val fullLayout =
                if (config.isFullNativeNewEnabled()) DimenIds.nativeFullNew else DimenIds.nativeFull

            // The dup variant reads its own layout flags
            val useFullLayout =
                if (!showAd) config.isFullNativeLanguageEnabled() else config.isFullNativeLanguageAltEnabled()
            val useFullLoading =
                if (!showAd) !config.isCompactLoadingLanguageEnabled() else !config.isCompactLoadingLanguageAltEnabled()

            val nativeAd =
                if (showAd) AdManager.nativeLanguageDup else AdManager.nativeLanguage
            NativeAdContent(
                adGroup = nativeAd,
                layout = if (useFullLayout) fullLayout else compactLayout,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(3.dp),
                loadingLayout = if (useFullLoading) fullLayout else compactLayout,
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 18.dp)
            ) {
                // Both branches pass the same listState, so the index and offset reported on
                // selection belong to whichever selector is shown and are only meaningful for
                // restoring that same layout.
                if (ConfigManager.commonConfig.isLanguageGroupEnabled()) {
                    val groups = Language.groupedLanguages()
                    LanguageSelectorGroup(
                        groups = groups,
                        selectedLanguage = selectedLanguage,
                        onLanguageSelected = {
                            onLanguageSelected(
                                it,
                                listState.firstVisibleItemIndex,
                                listState.firstVisibleItemScrollOffset
                            )
                        },
                        listState = listState
                    )
                } else {
                    val allLanguages = Language.allLanguages()
                    // The flat list gets weight(1f) inside the Column so it takes the Column's
                    // remaining height; the grouped selector above is given no modifier here.
                    LanguageSelector(
                        languages = allLanguages,
                        selectedLanguage = selectedLanguage,
                        onLanguageSelected = {
                            onLanguageSelected(
                                it,
                                listState.firstVisibleItemIndex,
                                listState.firstVisibleItemScrollOffset
                            )
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f),
                        listState = listState
                    )
                }
            }

        })
}

/**
 * Top bar row: the title is capped at 230 dp, and both texts scroll as a marquee when they
 * overflow, repeating without a practical limit; only the subtitle is clickable, and it runs
 * onContinue.
 */
@Composable
private fun OnboardLanguageContent(onClick: () -> Unit) {

    Row(
        modifier = Modifier
            .padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 8.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Title
        Text(
            text = stringResource(id = ResourceIds.titleLanguage),
            style = AppTextStyles.regular16.copy(color = Color.Black),
            modifier = Modifier
                .widthIn(max = 230.dp)
                .basicMarquee(iterations = Int.MAX_VALUE)
        )

        // Subtitle
        Text(
            text = stringResource(id = ResourceIds.subtitleLanguage),
            style = AppTextStyles.regular18.copy(brush = AppColors.brushA),
            modifier = Modifier
                .basicMarquee(iterations = Int.MAX_VALUE)
                .clickable { onClick() }
        )
    }
}
