/*
 * Onboarding flow as a horizontal pager of three content pages. When either full-screen native ad
 * has loaded, two full-screen native pages are inserted after the first and second content pages.
 * One effect collects the settled page: it reports it to onPageChanged, mirrors it for back
 * handling, bumps the counter used as the native ads' reload key, and logs a per-page event. In
 * five-page mode it also shows or reloads ads. Remote config chooses the ad layouts and the
 * full-screen pages' options. The last page's Start button shows the start interstitial and
 * finishes through its callback.
 */
package onboard

import ads.manager.AdManager
import app.analytics.EventTracker
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.config.ConfigManager
import app.onboard.ui.OnboardFullscreenNative
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.ads.banner.NativeAdContent
import app.navext.LocalNavController
import app.navext.popBackStackSafely
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.base.BaseScreen
import app.utils.findActivity

/** Row of page dots with the current page highlighted; the first page also shows a clickable "next" text. */
@Composable
private fun PageIndicator(
    page: Int,
    pageCount: Int,
    onClick: () -> Unit,
) {
    // The dots are centred across the full width on their own. The "next" text is laid over the
    // same Box at its end edge, so it never shifts the dots.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, bottom = 4.dp)
    ) {
        // With 8dp gaps, three pages take 8 + 40 + 8 plus two gaps, 72dp in all.
        Row(
            Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Inactive dots for pages before the current one. A page outside 0 until pageCount
            // makes one of the repeat counts negative, and repeat then draws nothing.
            repeat(page) {
                Spacer(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(AppColors.indicatorInactive)
                )
            }
            // The current page is drawn as a 40dp pill. For page 1 of 3 the row is dot, pill, dot.
            Spacer(
                Modifier
                    .width(40.dp)
                    .height(8.dp)
                    .clip(CircleShape)
                    .background(AppColors.primary)
            )
            // Trailing dots fill the rest: page 0 of 3 gets two, and page 2 of 3 gets none.
            repeat(pageCount - page - 1) {
                Spacer(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(AppColors.indicatorInactive)
                )
            }
        }
        // Only the first page shows the inline "next" text. Onboard2 and Onboard3 pass no-op
        // callbacks and use their own bottom buttons.
        if (page == 0) {
            // clickable comes after padding, so only the text itself takes taps, not its 6dp
            // padding.
            Text(
                stringResource(R.string.next),
                Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 6.dp, vertical = 6.dp)
                    .clickable { onClick() },
                style = AppTextStyles.style(18, 500, AppColors.primary),
            )
        }
    }
}

// --- Onboard pages ---
@Composable
private fun Onboard1(
    page: Int,
    pageCount: Int,
    reloadKey: Int,
    onNext: () -> Unit,
    layoutRes: Int = R.layout.native_onboard_primary,
    secondLayoutRes: Int = R.layout.native_onboard_secondary,
) {
    // The ad's reloadKey changes on every pager page change, so the bottom ad is reloaded each
    // time.
    BaseScreen(
        bottomBar = {
            NativeAdContent(
                AdManager.nativeOb,
                layoutRes,
                Modifier.fillMaxWidth(),
                reloadKey = reloadKey,
                facebookLayout = secondLayoutRes,
                showLoading = true,
            )
        },
    ) {
        // The white background covers the whole content area, so the 180dp fade below ends in the
        // same colour as the page.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.White)
        ) {
            // weight(1f) gives the image box all the height the title, description and dots leave.
            // Its 10dp bottom padding keeps the fade clear of the title.
            Box(
                Modifier
                    .weight(1f)
                    .padding(bottom = 10.dp)
            ) {
                // FillBounds stretches the image to the full width and may distort its aspect
                // ratio. The gradient spacer is drawn after it so it lies on top.
                Image(
                    painterResource(R.drawable.img_onboard1),
                    null,
                    Modifier.fillMaxWidth(),
                    contentScale = ContentScale.FillBounds,
                )
                // Fades the bottom of the image into the background
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                        .align(Alignment.BottomCenter)
                )
            }
            // The marquee repeats without end and only moves if the title is wider than the space
            // left by the 80dp side padding.
            Text(
                buildAnnotatedString {
                    // All three spans start from AppTextStyles.style(22, 600); only the middle one
                    // swaps the solid colour for the gradient brush.
                    withStyle(AppTextStyles.style(22, 600).copy(color = AppColors.textPrimary).toSpanStyle()) {
                        append(stringResource(R.string.onboard1_title))
                    }
                    // The spaces are inside the gradient span so the highlighted word stays
                    // separated from the plain text around it.
                    withStyle(AppTextStyles.style(22, 600).copy(brush = AppColors.gradientOnboard1).toSpanStyle()) {
                        append(" ")
                        append(stringResource(R.string.onboard1_title_highlight))
                        append(" ")
                    }
                    withStyle(AppTextStyles.style(22, 600).copy(color = AppColors.textPrimary).toSpanStyle()) {
                        append(stringResource(R.string.onboard1_title_end))
                    }
                },
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 80.dp)
                    .basicMarquee(iterations = Int.MAX_VALUE),
            )
            // fillMaxWidth with TextAlign.Center centres every wrapped line. The 30sp line height
            // spaces the lines widely against the 17 text size.
            Text(
                stringResource(R.string.onboard1_description),
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp, vertical = 10.dp),
                textAlign = TextAlign.Center,
                lineHeight = 30.sp,
                style = AppTextStyles.style(17, 400, AppColors.textSecondary),
            )
            // The lambda only forwards to onNext; only page 0 renders the text that can call it.
            PageIndicator(page, pageCount) { onNext() }
        }
    }
}

@Composable
private fun Onboard2(
    page: Int,
    pageCount: Int,
    onNext: () -> Unit,
) {
    // The top bar is an empty lambda. The Next button sits in the bottom bar as a 48dp pill with
    // 24dp side and 20dp vertical margins.
    BaseScreen(
        topBar = {},
        bottomBar = {
            Box(
                Modifier
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(CircleShape)
                    .background(AppColors.primary)
                    .clickable { onNext() },
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.next),
                    style = AppTextStyles.buttonText.copy(color = Color.White),
                )
            }
        },
    ) {
        // fillMaxSize makes this column take the whole content slot, and the inner column's weight
        // takes what the dots leave.
        Column(Modifier.fillMaxSize()) {
            // The dot row is drawn above the text here, unlike Onboard1 where it sits at the
            // bottom of the column.
            PageIndicator(page, pageCount) {}
            // weight(1f) gives this column the height below the dots. spacedBy with
            // CenterVertically keeps the title and features grouped in its middle, 10dp apart.
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // widthIn caps the title at 300dp. basicMarquee measures the text at unbounded
                // width, so a longer title scrolls instead of wrapping.
                Text(
                    buildAnnotatedString {
                        // The space after the plain part sits in the plain span, so the gradient
                        // covers only the highlighted words.
                        withStyle(AppTextStyles.style(24, 600).copy(color = AppColors.textPrimary).toSpanStyle()) {
                            append(stringResource(R.string.onboard2_title))
                            append(" ")
                        }
                        withStyle(AppTextStyles.style(24, 600).copy(brush = AppColors.gradientOnboard2).toSpanStyle()) {
                            append(stringResource(R.string.onboard2_title_highlight))
                        }
                    },
                    Modifier
                        .widthIn(max = 300.dp)
                        .basicMarquee(iterations = Int.MAX_VALUE),
                    textAlign = TextAlign.Center,
                )
                // Having no weight, this column is only as tall as its four lines, and the outer
                // spacedBy centres it together with the title.
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        stringResource(R.string.onboard2_feature_1),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.style(20, 400, AppColors.textSecondary),
                    )
                    Text(
                        stringResource(R.string.onboard2_feature_2),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.style(20, 400, AppColors.textSecondary),
                    )
                    Text(
                        stringResource(R.string.onboard2_feature_3),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.style(20, 400, AppColors.textSecondary),
                    )
                    Text(
                        stringResource(R.string.onboard2_feature_4),
                        textAlign = TextAlign.Center,
                        style = AppTextStyles.style(20, 400, AppColors.textSecondary),
                    )
                }
            }
        }
    }
}

@Composable
private fun Onboard3(
    page: Int,
    pageCount: Int,
    onNext: () -> Unit,
) {
    BaseScreen(
        Modifier.background(Color.White),
        bottomBar = {
            Box(
                Modifier
                    .padding(horizontal = 24.dp, vertical = 20.dp)
                    .fillMaxWidth()
                    .height(48.dp)
                    .clip(CircleShape)
                    .background(AppColors.primary)
                    .clickable { onNext() },
                contentAlignment = Alignment.Center,
            ) {
                // The button reads "start" here, and its onNext ends the flow instead of paging.
                Text(
                    stringResource(R.string.start),
                    style = AppTextStyles.buttonText.copy(color = Color.White),
                )
            }
        },
    ) {
        // A plain Column: the image box takes its natural height and the title column takes the
        // rest. statusBarsPadding comes before drawBehind, so both the picture and the circle sit
        // inside the area below the status bar.
        Column {
            // The circle is drawn behind the image with radius equal to the box's smaller side,
            // centred at 6/9 of the width and 1/15 of the height. For a 360x450 box this gives
            // radius 360 and centre (240, 30), so most of the circle falls outside the box.
            Box(
                Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .drawBehind {
                        // Large tinted circle behind the image, centred right of the middle near the top
                        drawCircle(
                            Color(0xFFEDECFF),
                            radius = size.minDimension,
                            center = Offset(size.width * 6 / 9, size.height / 15),
                        )
                    }
            ) {
                // FillHeight scales the image to the box height while keeping its aspect ratio, so
                // its width need not match the box.
                Image(
                    painterResource(R.drawable.img_onboard3),
                    null,
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 7.dp),
                    contentScale = ContentScale.FillHeight,
                )
            }
            // The dots sit between the image and the title, and the title column takes the
            // remaining height.
            PageIndicator(page, pageCount) {}
            // weight(1f) lets the title column take the height left under the image and dots, and
            // CenterVertically centres the title within it.
            Column(
                Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Two gradient spans, gradientOnboard3 first and gradientOnboard3Alt third,
                // alternate with plain spans. All four share size 27 and weight 600, and the 40sp
                // line height keeps wrapped lines apart.
                Text(
                    buildAnnotatedString {
                        withStyle(AppTextStyles.style(27, 600).copy(brush = AppColors.gradientOnboard3).toSpanStyle()) {
                            append(stringResource(R.string.onboard3_title_highlight))
                            append(" ")
                        }
                        withStyle(AppTextStyles.style(27, 600).copy(color = AppColors.textPrimary).toSpanStyle()) {
                            append(" ")
                            append(stringResource(R.string.onboard3_title_middle))
                            append(" ")
                        }
                        withStyle(AppTextStyles.style(27, 600).copy(brush = AppColors.gradientOnboard3Alt).toSpanStyle()) {
                            append(" ")
                            append(stringResource(R.string.onboard3_title_highlight_2))
                            append(" ")
                        }
                        withStyle(AppTextStyles.style(27, 600).copy(color = AppColors.textPrimary).toSpanStyle()) {
                            append(stringResource(R.string.onboard3_title_end))
                        }
                    },
                    textAlign = TextAlign.Center,
                    lineHeight = 40.sp,
                )
            }
        }
    }
}

/**
 * Onboarding pager. With a loaded full-screen native ad it has five pages
 * (two of them native ads), otherwise three.
 */
@Composable
fun OnboardContentScreen(
    onPageChanged: (Int) -> Unit = {},
    onFinish: () -> Unit = {},
    onSkip: () -> Unit = {},
    isFullscreen: Boolean,
) {
    // The context is only used to find the Activity when showing the interstitial.
    val context = LocalContext.current
    // One loaded ad is enough for five-page mode. The two full-screen pages are always added
    // together, never one alone.
    val hasFullscreenNative =
        AdManager.nativeObFullscr.isLoaded() || AdManager.nativeObFullscr2.isLoaded()
    // Page count is 5 when either full-screen native ad has loaded, otherwise 3. The
    // page-to-content mapping in the pager and the event names below both depend on this same
    // flag.
    val pagerState = rememberPagerState { if (hasFullscreenNative) 5 else 3 }
    val navController = LocalNavController.current
    // The scope belongs to this composition, so page scrolls launched from buttons or back are
    // cancelled if the screen leaves composition.
    val scope = rememberCoroutineScope()

    // Mirrors the pager's page for the back handler and is only updated by the collector above.
    var currentPage by remember { mutableIntStateOf(0) }
    // Counts every page the pager settles on, including the first emission, and is passed as the
    // native ads' reload key. Each page change therefore triggers a reload in Onboard1 and
    // OnboardFullscreenNative.
    var pageChangeCount by remember { mutableIntStateOf(0) }

    // Keyed on Unit, the effect starts once and keeps the values it captured then, including
    // hasFullscreenNative and onPageChanged, for as long as the screen stays composed.
    LaunchedEffect(Unit) {
        // snapshotFlow emits the current page once at start. Page 0 is therefore logged, counted
        // and reported to onPageChanged before any swipe happens.
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            onPageChanged(page)
            // BackHandler reads this copy, so a back press sees the new page only after
            // snapshotFlow has emitted it.
            currentPage = page
            // Opening the screen and swiping once leaves the count at 2.
            pageChangeCount += 1
            // Pager index maps to different event names in each mode, because the full-screen
            // native pages sit at indices 1 and 3 in five-page mode.
            if (hasFullscreenNative) {
                // There is no else branch, so a page without a case logs nothing.
                when (page) {
                    0 -> EventTracker.logEvent("onb_1_scr")
                    1 -> EventTracker.logEvent("onboarding_fullscr_native1")
                    2 -> EventTracker.logEvent("onb_2_scr")
                    3 -> EventTracker.logEvent("onboarding_fullscr_native2")
                    // Onboard3 logs onb_3_scr in both modes, although its index is 4 here and 2 in
                    // three-page mode.
                    4 -> EventTracker.logEvent("onb_3_scr")
                }
            } else {
                when (page) {
                    0 -> EventTracker.logEvent("onb_1_scr")
                    1 -> EventTracker.logEvent("onb_2_scr")
                    2 -> EventTracker.logEvent("onb_3_scr")
                }
            }
            // In three-page mode, a page change makes no ad call at all.
            if (hasFullscreenNative) {
                when (page) {
                    // These calls only happen in five-page mode. Landing on a content page that
                    // follows a full-screen native (index 2 or 4) calls showIfReady; any other
                    // page reloads ads.
                    2, 4, 6 -> AdManager.showIfReady()
                    else -> AdManager.reloadAds()
                }
            }
        }
    }

    // Back goes to the previous page, or leaves the screen on the first one
    BackHandler {
        // On any page after the first, back scrolls one page left instead of leaving. Only on page
        // 0 does it pop the navigation stack.
        if (currentPage > 0) {
            // The target comes from pagerState.currentPage rather than the mirrored value, so it
            // is the pager's own page at the moment back is pressed.
            scope.launch { pagerState.animateScrollToPage(pagerState.currentPage - 1) }
        } else {
            // On page 0, the screen leaves through popBackStackSafely, and onFinish is not called
            // on this path.
            navController.popBackStackSafely()
        }
    }

    // The width comes from the configuration in dp and sets the fixed pager page size below.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // useSameNativeLayout overrides both alternative-layout flags, making the primary and
    // secondary layouts the same.
    val primaryLayout = if (ConfigManager.remoteConfig.useSameNativeLayout) {
        // Example: with useSameNativeLayout false and useAltNativeLayout1 true, the primary layout
        // is native_onboard_primary_alt. The secondary layout still depends only on
        // useAltNativeLayout2.
        R.layout.native_onboard_common
    } else if (ConfigManager.remoteConfig.useAltNativeLayout1) {
        R.layout.native_onboard_primary_alt
    } else {
        R.layout.native_onboard_primary
    }
    // Onboard1 can swap these two: with swapOnboard1Layout true and swapOnboard1SecondLayout
    // false, both of its layouts are the secondary one.
    val secondaryLayout = if (ConfigManager.remoteConfig.useSameNativeLayout) {
        R.layout.native_onboard_common
    } else if (ConfigManager.remoteConfig.useAltNativeLayout2) {
        R.layout.native_onboard_secondary_alt
    } else {
        R.layout.native_onboard_secondary
    }

    // The content pages always pass page 0–2 out of 3 to their dots, whatever the pager size.
    // Full-screen native pages never appear in the dot row.
    val onboard1Page: @Composable () -> Unit = {
        Onboard1(
            page = 0,
            pageCount = 3,
            reloadKey = pageChangeCount,
            onNext = {
                EventTracker.logEvent("onb_1_scr_next_click")
                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            },
            layoutRes = if (ConfigManager.remoteConfig.swapOnboard1Layout) secondaryLayout else primaryLayout,
            secondLayoutRes = if (ConfigManager.remoteConfig.swapOnboard1SecondLayout) primaryLayout else secondaryLayout,
        )
    }
    // Like Onboard1's Next, this adds one to the pager's current page. In five-page mode,
    // Onboard1's button therefore opens the full-screen page at index 1 and this one opens index
    // 3.
    val onboard2Page: @Composable () -> Unit = {
        Onboard2(
            page = 1,
            pageCount = 3,
            onNext = {
                EventTracker.logEvent("onb_2_scr_next_click")
                scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
            },
        )
    }
    // Start logs its event, then leaves the flow only through the interstitial's onNextAction
    // callback; nothing here calls onFinish directly.
    val onboard3Page: @Composable () -> Unit = {
        Onboard3(
            page = 2,
            pageCount = 3,
            onNext = {
                EventTracker.logEvent("onb_3_scr_next_click")
                AdManager.interStart.showAds(context.findActivity(), onNextAction = { onFinish() })
            },
        )
    }

    BaseScreen {
        // The pager has 0.5dp padding on each side and pages 1dp narrower than the screen, so
        // together they fill the screen exactly. For example, a 360dp screen gives 359dp pages
        // plus 0.5dp on each side. The six extra pages kept composed cover all four off-screen
        // pages of the five-page case, so ad pages stay composed while swiped away.
        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 0.5.dp),
            pageSize = PageSize.Fixed(screenWidth - 1.dp),
            beyondViewportPageCount = 6,
        ) { page ->
            if (hasFullscreenNative) {
                // Five-page order is Onboard1, full-screen native, Onboard2, full-screen native,
                // Onboard3. The first native page reads the nativeFullscreen1 close and auto-next
                // flags, and the second reads the nativeFullscreen2 ones.
                when (page) {
                    0 -> onboard1Page()
                    // Each full-screen page receives its own pager index, the shared reload key
                    // and the pager state itself.
                    1 -> OnboardFullscreenNative(
                        page,
                        pageChangeCount,
                        pagerState,
                        ConfigManager.remoteConfig.nativeFullscreen1ShowClose,
                        ConfigManager.remoteConfig.nativeFullscreen1AutoNext,
                    )
                    2 -> onboard2Page()
                    3 -> OnboardFullscreenNative(
                        page,
                        pageChangeCount,
                        pagerState,
                        ConfigManager.remoteConfig.nativeFullscreen2ShowClose,
                        ConfigManager.remoteConfig.nativeFullscreen2AutoNext,
                    )
                    // The Start page is always the last index: 4 here and 2 in three-page mode.
                    4 -> onboard3Page()
                }
            } else {
                // Without full-screen ads, each content page's pager index equals the dot index it
                // passes to PageIndicator.
                when (page) {
                    0 -> onboard1Page()
                    1 -> onboard2Page()
                    2 -> onboard3Page()
                }
            }
        }
    }
}
