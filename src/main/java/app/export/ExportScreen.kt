/*
 * Lays out the export screen from an ExportState and reports user actions through callbacks,
 * keeping only the progress animation as local state. The status picks the top-bar title and
 * action, the ad in the bottom bar, the overlay on the preview image and the controls below it. A
 * LaunchedEffect turns progress percentages into a 0..1 fraction, which is animated. That animated
 * value drives both the border stroke and the percent text. Idle is the only status that offers
 * the file name, quality and export inputs.
 */
package app.export

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import ads.manager.AdManager
import ads.manager.renderBannerAdContent
import app.ads.banner.NativeAdContent
import app.analytics.EventTracker
import app.brush.ExportQuality
import app.config.ConfigManager
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.base.BaseScreen
import app.ui.modifier.cornerClip
import app.ui.topbar.TopBar
import button.SimpleButton
import export.component.ExportFileNameView
import export.component.ExportQualityView

/**
 * Every parameter has a default, so the screen can be called with only a state, and any callback
 * left out does nothing.
 */
@Composable
fun ExportScreen(
    state: ExportState = ExportState(),
    onBack: () -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
    onNameChange: (String) -> Unit = {},
    onQualityChange :(item : ExportQuality) -> Unit = {},
    onPrimaryAction: () -> Unit = {},
) {
    // Target fraction of the progress border, from 0 to 1; it changes only through the effect
    // below.
    val progressState = remember { mutableFloatStateOf(0f) }
    // Eases toward the target, so a jump from 20 to 60 percent grows the stroke gradually instead
    // of snapping.
    val animatedProgress by animateFloatAsState(targetValue = progressState.floatValue, label = "")

    // Keyed on the status, so it reruns each time a different status value arrives; for example,
    // percent 45 becomes 0.45. Any other status resets the target to 0, so the next export's
    // border grows from empty instead of shrinking from the last value.
    LaunchedEffect(state.status) {
        when (state.status) {
            is ExportStatus.Progress -> progressState.floatValue = state.status.percent / 100f
            else -> progressState.floatValue = 0f
        }
    }

    // System back goes to the same onBack as the top bar's back arrow, in every status.
    BackHandler { onBack() }

    // The title reads export_video only while Idle and export otherwise. The action slot draws
    // ExportButtonContent with the current state and onPrimaryAction.
    BaseScreen(
        topBar = {
            TopBar(
                title = stringResource(id = if (state.status is ExportStatus.Idle)
                    R.string.export_video
                else
                    R.string.export
                ),
                onBack = onBack,
                modifier = Modifier.background(Color.White),
                actionContent = {

                    val content = ExportButtonContent(
                        state,
                        onPrimaryAction
                    )
                    content.drawButton()

                }
            )
        },
        bottomBar = {

            if (state.status !is ExportStatus.Progress &&
                state.status !is ExportStatus.Done &&
                state.status !is ExportStatus.Error &&
                state.status !is ExportStatus.Idle) {

                // Reached only for a status outside Progress, Done, Error and Idle, which shows
                // the shared banner instead of the export native ad.
                renderBannerAdContent(AdManager.bannerAll)

            } else {

                // For Progress, Done, Error and Idle, the bottom bar holds a native ad on a white
                // background.
                Box(modifier = Modifier.background(Color.White)) {

                    // Each size has an alternate layout switched on by remote config, and both
                    // choices feed the ad layout and its loading layout below.
                    val smallLayoutId = if (ConfigManager.remoteConfig.smallNativeAltEnabled)
                        R.layout.native_ad_small_alt
                    else
                        R.layout.native_ad_small
                    val largeLayoutId = if (ConfigManager.remoteConfig.largeNativeAltEnabled)
                        R.layout.native_ad_large_alt
                    else
                        R.layout.native_ad_large

                    // The full layout wins over the remote-config choice between small and large
                    val layoutId = when {
                        // For example, with full off and large on, the ad uses the large layout,
                        // or its alternate when largeNativeAltEnabled is set.
                        ConfigManager.remoteConfig.fullNativeEnabled -> R.layout.native_ad_full
                        ConfigManager.remoteConfig.largeNativeEnabled -> largeLayoutId
                        else -> smallLayoutId
                    }
                    // The loading layout is chosen apart from the ad size. With full off, large on
                    // and smallShimmerEnabled on, a large ad is paired with a small loading
                    // layout. With large off and the shimmer flag off, a small ad is paired with a
                    // large one.
                    val loadingLayoutId = when {
                        ConfigManager.remoteConfig.fullNativeEnabled -> R.layout.native_ad_full
                        ConfigManager.remoteConfig.smallShimmerEnabled -> smallLayoutId
                        else -> largeLayoutId
                    }

                    NativeAdContent(
                        AdManager.nativeExport,
                        layoutId,
                        Modifier.fillMaxWidth().padding(bottom = 5.dp),
                        loadingLayout = loadingLayoutId,
                        showLoading = true,
                    )
                }

            }
        },
        content = {

            Column  (modifier = Modifier.fillMaxSize().background(Color.White)){

                // Takes weight 1 against the lower section, so its share of the height depends on
                // the status: about 65% beside Idle's 0.55, about 83% beside Progress or Done at
                // 0.2, and half beside Error's 1.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(Color(0xFFF9F9F9))
                        .padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {

                    // Sized by the preview, so the overlays below, which use matchParentSize,
                    // cover exactly the image or the spacer that replaces it.
                    Box(contentAlignment = Alignment.Center) {

                        // The image keeps its intrinsic size and is clipped with the same 24dp
                        // corner the overlays use. With no preview bitmap, a spacer fills the
                        // space so the overlays still have an area to cover.
                        state.preview?.let { bitmap ->
                            Image(
                                bitmap = bitmap.asImageBitmap(),
                                contentDescription = null,
                                modifier = Modifier
                                    .height(IntrinsicSize.Max)
                                    .width(IntrinsicSize.Max)
                                    .cornerClip(24.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        } ?: Spacer(modifier = Modifier.fillMaxSize())

                        // Picks the overlay laid over the preview; Idle leaves the preview
                        // uncovered.
                        when (state.status) {
                            is ExportStatus.Progress -> {

                                // Dims the preview and draws the progress stroke behind the
                                // percent text. The path is rebuilt from animatedProgress and the
                                // current size each time this draws.
                                Box(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(24.dp))
                                        .drawBehind {
                                            // The progress is drawn as a stroke along the preview's border,
                                            // starting at the top center and running clockwise.
                                            val strokeWidth = 7.dp.toPx()
                                            // The path runs from top center along the top, right
                                            // edge, bottom and left edge, then back to top center.
                                            // Its length is therefore the full perimeter, 2 ×
                                            // (width + height).
                                            val path = Path()
                                            path.moveTo(size.width / 2, 0f)
                                            path.lineTo(size.width, 0f)
                                            path.lineTo(size.width, size.height)
                                            path.lineTo(0f, size.height)
                                            path.lineTo(0f, 0f)
                                            path.close()
                                            // Cuts the first animatedProgress share of that
                                            // perimeter. For a 200 by 100 box the perimeter is
                                            // 600, so 0.5 gives 300. The stroke then ends at the
                                            // bottom center after passing the top-right and
                                            // bottom-right corners.
                                            val progressPath = Path()
                                            val pathMeasure = PathMeasure()
                                            pathMeasure.setPath(path, false)
                                            pathMeasure.getSegment(
                                                0f,
                                                pathMeasure.length * animatedProgress,
                                                progressPath,
                                                true
                                            )
                                            // The light grey full-length track is drawn first so
                                            // the coloured progress stroke lies on top of it. Both
                                            // strokes round their corners by 24dp to follow the
                                            // clipped preview.
                                            drawPath(
                                                path,
                                                Color(0xFFDCDCDC),
                                                style = Stroke(
                                                    width = strokeWidth,
                                                    pathEffect = PathEffect.cornerPathEffect(24.dp.toPx())
                                                )
                                            )
                                            drawPath(
                                                progressPath,
                                                AppColors.primary,
                                                style = Stroke(
                                                    width = strokeWidth,
                                                    pathEffect = PathEffect.cornerPathEffect(24.dp.toPx())
                                                )
                                            )
                                        },
                                    contentAlignment = Alignment.Center
                                ) {
                                    // Uses the animated fraction rather than the reported percent
                                    // and truncates it, so 0.456 shows 45% and the number climbs
                                    // with the stroke.
                                    Text(
                                        text = "${(animatedProgress * 100).toInt()}%",
                                        color = Color.White,
                                        style = AppTextStyles.textStyle(34, 600)
                                    )
                                }

                            }
                            is ExportStatus.Done -> {

                                // Done and Error use the same dimmed overlay layout and differ
                                // only in icon, text and colour.
                                Column(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(24.dp)),
                                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_export_success),
                                        contentDescription = null,
                                        modifier = Modifier.size(80.dp)
                                    )
                                    Text(
                                        text = stringResource(id = R.string.export_success),
                                        color = Color(0xFF00ECA5),
                                        textAlign = TextAlign.Center,
                                        style = AppTextStyles.textStyleD()
                                    )
                                }

                            }
                            is ExportStatus.Error -> {

                                Column(
                                    modifier = Modifier
                                        .matchParentSize()
                                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(24.dp)),
                                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_export_failed),
                                        contentDescription = null,
                                        modifier = Modifier.size(80.dp)
                                    )
                                    Text(
                                        text = stringResource(id = R.string.export_failed),
                                        color = Color(0xFFFF6456),
                                        textAlign = TextAlign.Center,
                                        style = AppTextStyles.textStyleD()
                                    )
                                }

                            }
                            ExportStatus.Idle -> {}
                        }

                    }

                }

                // Fills the rest of the column under the preview with content for the status,
                // weighted as described on the preview box.
                when (state.status) {
                    ExportStatus.Idle -> {

                        // Idle is the only status that lets the user edit the name and quality.
                        // Both edits go straight to the callbacks, and the fields show whatever
                        // the state holds.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.55f)
                                .padding(start = 24.dp, top = 6.dp, end = 24.dp, bottom = 6.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {

                            ExportFileNameView(
                                fileName = state.fileName,
                                onChange = onNameChange,
                                modifier = Modifier
                            )

                            ExportQualityView(
                                selectedQuality = state.quality,
                                onChange = onQualityChange
                            )

                            // The analytics event is logged before onPrimaryClick, so it is
                            // recorded for each tap whatever the callback then does.
                            SimpleButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.export),
                                onClick = {
                                    EventTracker.logEvent("result_scr_export_click")
                                    onPrimaryClick()
                                }
                            )

                        }

                    }
                    is ExportStatus.Progress -> {

                        // While exporting, this section shows only a fixed message; the top-bar
                        // close icon stays the only action.
                        Box(
                            modifier = Modifier
                                .weight(0.2f)
                                .padding(horizontal = 24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = stringResource(id = R.string.exporting_message),
                                modifier = Modifier.fillMaxWidth(),
                                color = Color.Black,
                                textAlign = TextAlign.Center,
                                style = AppTextStyles.textStyleBody()
                            )
                        }

                    }
                    is ExportStatus.Done -> {

                        Box(
                            modifier = Modifier
                                .weight(0.2f)
                                .padding(horizontal = 24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // In Done this button calls onSecondaryClick, while the top-bar text
                            // calls onPrimaryAction.
                            SimpleButton(
                                modifier = Modifier.fillMaxWidth(),
                                text = stringResource(id = R.string.export_success_action),
                                onClick = { onSecondaryClick() }
                            )
                        }

                    }
                    is ExportStatus.Error -> {

                        // Error gives this text the same weight as the preview, so the message
                        // gets half of the free height.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 24.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            // state.status is smart-cast to Error here, so its own message appears
                            // below the overlay's generic failed text.
                            Text(
                                text = state.status.message,
                                modifier = Modifier.fillMaxWidth(),
                                color = Color(0xFFFF3A3A),
                                textAlign = TextAlign.Center,
                                style = AppTextStyles.textStyleBody()
                            )
                        }

                    }
                }

            }

        }
    )
}
