/*
 * Draws the onboarding language picker by filling the top bar, native ad slot and bottom bar of
 * BaseScreen.drawBaseScreenWithColor. The top bar holds a back icon, a scrolling title and a
 * continue action, and each one forwards its tap to a caller callback. The ad slot reads remote
 * config flags to choose an ad group and two layout resources. Once hasShowAd is true, it switches
 * to the Dup set of flags and ad group. The screen holds no state of its own: the selection comes
 * in as a parameter and changes go out through onLanguageSelected.
 */
package onboard

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.config.ConfigManager
import app.ui.base.BaseScreen
import app.ui.component.LanguageSelector
import app.ui.modifier.roundCorner
import app.brush.Language
import ads.manager.AdManager
import app.ads.banner.NativeAdContent
import app.resources.R
import app.theme.AppColors
import app.theme.AppTextStyles
import app.util.staticStatusBarPadding

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardLanguageIndianScreen(
    selectedLanguage: Language?,
    onLanguageSelected: (Language) -> Unit = { _ -> },
    onContinue: () -> Unit = {},
    onBack: () -> Unit = {},
    hasShowAd: Boolean = false
) {
    // Routes the system back gesture to the same onBack callback as the back icon, so both exits
    // act the same way.
    BackHandler { onBack() }
    BaseScreen.drawBaseScreenWithColor(topBar = {
        Column {
            // This empty spacer is sized by staticStatusBarPadding and pushes the top bar content
            // below the status bar.
            Spacer(modifier = Modifier.fillMaxWidth().staticStatusBarPadding())
            Box(
                modifier = Modifier
                    .padding(
                        start = 18.dp,
                        top = 18.dp,
                        end = 18.dp,
                        bottom = 8.dp
                    )
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = stringResource(R.string.back),
                    modifier = Modifier
                        .size(28.dp)
                        .clickable { onBack() },
                    tint = AppColors.iconTint
                )

                // The title is capped at 220dp and centered in the Box. basicMarquee with
                // Int.MAX_VALUE iterations keeps scrolling any text that overflows the cap.
                Text(
                    text = stringResource(R.string.language_title),
                    modifier = Modifier
                        .widthIn(max = 220.dp)
                        .basicMarquee(iterations = Int.MAX_VALUE)
                        .align(Alignment.Center),
                    color = Color.Black,
                    style = AppTextStyles.titleMedium,
                )

                // The continue action is plain text limited to 50dp, so a longer label scrolls.
                // Its padding comes after clickable in the chain, so the 3dp inset sits inside the
                // tappable area.
                Text(
                    text = stringResource(R.string.action_continue),
                    modifier = Modifier
                        .widthIn(max = 50.dp)
                        .basicMarquee(iterations = Int.MAX_VALUE)
                        .align(Alignment.CenterEnd)
                        .roundCorner(3.dp)
                        .clickable { onContinue() }
                        .padding(3.dp),
                    color = AppColors.accent,
                    style = AppTextStyles.titleMedium,
                )
            }
        }
    }, nativeAd = {
        val defaultLayout = if (ConfigManager.remoteConfig.useNewNativeAdLayout) {
            // This is the default layout, used when the placement flag does not ask for the
            // alternate one. useNewNativeAdLayout picks its new or old variant.
            R.layout.layout_native_ad_new
        } else {
            R.layout.layout_native_ad
        }
        val altLayout = if (ConfigManager.remoteConfig.useNewNativeAdAltLayout) {
            // Example: with hasShowAd false, nativeLanguageHindiAltLayout true and
            // nativeLanguageHindiSecondDefaultLayout true, layoutResId gets this alternate layout
            // and secondLayoutResId gets the default one. The second choice negates its flag, so a
            // true flag means the default layout.
            R.layout.layout_native_ad_alt_new
        } else {
            R.layout.layout_native_ad_alt
        }
        // The remote config decides per ad placement which of the two layouts is used
        val layoutResId = if (
            if (!hasShowAd) ConfigManager.remoteConfig.nativeLanguageHindiAltLayout
            else ConfigManager.remoteConfig.nativeLanguageHindiDupAltLayout
        ) altLayout else defaultLayout
        val secondLayoutResId = if (
            if (!hasShowAd) !ConfigManager.remoteConfig.nativeLanguageHindiSecondDefaultLayout
            else !ConfigManager.remoteConfig.nativeLanguageHindiDupSecondDefaultLayout
        ) altLayout else defaultLayout
        NativeAdContent(
            adGroup = if (hasShowAd) AdManager.nativeLanguageHindiDup else AdManager.nativeLanguageHindi,
            layout = layoutResId,
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp),
            facebookLayout = secondLayoutResId,
            showLoading = false,
        )
    }, bottomBar = {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 18.dp)
        ) {
            // Receives every language from Language.getAllLanguage. The nullable selectedLanguage
            // marks the current pick, and new picks are passed straight to onLanguageSelected.
            LanguageSelector(
                languages = Language.getAllLanguage(),
                selectedLanguage = selectedLanguage, onLanguageSelected = onLanguageSelected
            )
        }
    })
}
