/*
 * Renders one onboarding pager page that shows a full-screen native ad with an animated header
 * beneath it and a button that advances the pager. An ad's loaded flow, collected as Compose
 * state, decides whether the header exists and, together with two config flags, whether the button
 * appears. NativeAdContent reports through onMediationAdapter once its view is up, which sets
 * overlayIsShown and can also reveal the button. Both the watched ad and the rendered ad depend on
 * page.
 */
package app.onboard.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ads.banner.NativeAdContent
import app.config.ConfigManager
import app.resources.ResourceIds
import app.resources.StringIds
import app.theme.AppTextStyles
import app.ui.modifier.screenModifier
import ads.manager.AdManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.launch

/** Full-screen native ad page with an animated header and a button that moves the pager to the next page. */
@Composable
fun OnboardFullscreenNative(
    page: Int,
    reloadKey: Int,
    pagerState: PagerState,
    showClose: Boolean,
    autoNext: Boolean,
) {
    // One scope per page composition, shared by every tap of the button.
    val scope = rememberCoroutineScope()
    // Both button flags are read from this object each time the page recomposes.
    val config = ConfigManager.commonConfig
    // Only page 1 watches nativeObFullscr, and every other value watches nativeObFullscr2. A
    // true value means that ad is loaded.
    val adState = if (page == 1) {
        // collectAsState turns the ad's loaded flow into state, so each change recomposes the page
        // and re-evaluates the header and button conditions.
        AdManager.nativeObFullscr.loadedFlow().collectAsState()
    } else {
        // Example: page 1 watches nativeObFullscr, and pages 2 and 3 both watch nativeObFullscr2.
        AdManager.nativeObFullscr2.loadedFlow().collectAsState()
    }
    // Only page 3 renders nativeObFullscr2, and every other value renders nativeObFullscr.
    val ad = if (page == 3) AdManager.nativeObFullscr2 else AdManager.nativeObFullscr
    // Set by NativeAdContent once it puts the ad's view up. It is remembered so it survives
    // recomposition.
    var overlayIsShown by remember { mutableStateOf(false) }

    // When present, the button sits above the Box, so the ad area takes the height left below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F5F5))
            .screenModifier(),
    ) {
        // Hidden while the ad is not loaded if the config asks so; otherwise shown once the
        // overlay is up, the config forces it, or the ad is loaded.
        if ((!config.isNextButtonHiddenUntilAdLoaded() || adState.value) &&
            (overlayIsShown || config.isNextButtonAlwaysShown() || adState.value)
        ) {
            // Example: with hidden-until-loaded on and the ad not loaded, the button stays hidden
            // even after overlayIsShown turns true. With that flag off, always-shown off and the
            // ad not loaded, it appears only once onMediationAdapter fires. The target is
            // currentPage + 1, read when the coroutine runs.
            IconButton(
                onClick = {
                    scope.launch {
                        // animateScrollToPage suspends, so it runs in a coroutine from the
                        // composition-bound scope. Leaving composition mid-animation cancels it.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                },
                modifier = Modifier.align(Alignment.End),
            ) {
                // The icon is a Close glyph, yet the click moves forward a page rather than
                // closing anything.
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }

        // Box draws its children in order, so NativeAdContent, composed last, is drawn over the
        // header. Its opaque background is the same 0xFFF5F5F5 as the page.
        Box {
            // The header exists only while the ad is loaded, and it disappears if adState turns
            // false.
            if (adState.value) {
                // spacedBy with CenterVertically keeps 24dp between the animation and the title
                // and centres the pair in the full-size Column.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The composition is null until the raw resource is parsed. LottieAnimation
                    // draws nothing for null and starts once the composition arrives.
                    val composition = rememberLottieComposition(
                        LottieCompositionSpec.RawRes(ResourceIds.headerAnimation),
                    ).value
                    // 70% of the width, square, and looping without end. restartOnPlay replays
                    // from the start whenever playback resumes.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .fillMaxWidth(0.7f)
                            .aspectRatio(1f),
                        restartOnPlay = true,
                        iterations = LottieConstants.IterateForever,
                        contentScale = ContentScale.FillWidth,
                    )
                    Text(
                        text = stringResource(StringIds.new_title_fullscreen_obs),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.buildTextStyle(24, 600, Color.Black),
                    )
                }
            }

            // Its callback is the only writer of overlayIsShown and only ever sets it to true, so
            // once shown the flag stays set until this page leaves composition.
            NativeAdContent(
                adGroup = ad,
                layout = ResourceIds.nativeFullscreenLayout,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF5F5F5)),
                onMediationAdapter = { overlayIsShown = true },
            )
        }
    }
}
