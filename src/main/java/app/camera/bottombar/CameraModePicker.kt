/*
 * Shows a horizontal, snapping strip of capture-mode labels in which the centered page picks the
 * mode. The pager's current page is watched as a flow. Settling on page 0 or 1 calls the video or
 * image callback. Page 2 opens the library and, a second later, snaps back to page 1. Tapping a
 * label scrolls the pager there, so taps take the same path as swipes.
 */
package app.camera.bottombar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.capture.CaptureMode
import app.resources.ResourceIds
import app.theme.AppTextStyles
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@Composable
fun CameraModePicker(
    modifier: Modifier = Modifier,
    mode: CaptureMode = CaptureMode.Video,
    onVideoClick: () -> Unit,
    onImageClick: () -> Unit,
    onOpenLibrary: () -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    val textMeasurer = rememberTextMeasurer()
    
    // Page indices follow CaptureMode's declaration order, and the start page comes from
    // mode.ordinal.
    val pagerState = rememberPagerState(
        initialPage = mode.ordinal,
        initialPageOffsetFraction = 0f
    ) { CaptureMode.entries.size }

    // Page width: widest mode label plus 30dp, so no label is clipped
    val itemWidth = remember {
        with(density) {
            // Labels are measured in pixels with the shared label style; toDp then converts the
            // widest one using the current density.
            val maxTextWidth = CaptureMode.entries.maxOf { item ->
                textMeasurer.measure(
                    text = context.getString(item.titleRes),
                    style = AppTextStyles.labelStyle()
                ).size.width
            }
            maxTextWidth.toDp() + 30.dp
        }
    }

    // The snapshotFlow also emits the starting page, so the matching callback fires once on first
    // composition. After that it emits only when the page changes.
    LaunchedEffect(Unit) {
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            when (page) {
                0 -> onVideoClick()
                1 -> onImageClick()
                2 -> {
                    onOpenLibrary()
                    // This runs in the composable's own scope, not inside collectLatest, so a
                    // newer page arriving within the second does not cancel the snap-back. Landing
                    // on page 1 then calls onImageClick.
                    scope.launch {
                        delay(1000)
                        pagerState.scrollToPage(1)
                    }
                }
            }
        }
    }

    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = LocalConfiguration.current.screenWidthDp.dp / 2f - itemWidth / 2f),
        pageSize = PageSize.Fixed(itemWidth)
    ) { page ->
        val nameResId = when (page) {
            0 -> ResourceIds.resourceId2132018137
            1 -> ResourceIds.resourceId2132017617
            2 -> ResourceIds.resourceId2132017631
            else -> return@HorizontalPager
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Tapping the label that is already selected does nothing.
                    if (pagerState.currentPage != page) {
                        scope.launch {
                            pagerState.scrollToPage(page)
                        }
                    }
                }
                .padding(horizontal = 0.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = stringResource(nameResId),
                color = if (pagerState.currentPage == page) Color(0xFFFFD27B) else Color.White,
                style = AppTextStyles.labelStyle()
            )
        }
    }
}
