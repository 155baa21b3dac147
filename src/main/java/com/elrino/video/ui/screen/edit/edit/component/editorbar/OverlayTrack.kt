/*
 * Lays out one row of overlay bars for the editor timeline. Each bar's pixel start and width come
 * from EditorBarState's lists at the same index. The whole row shifts by the track's scroll
 * position, so the bars slide past a fixed playhead. A tap toggles the selection kept in
 * EditorBarState.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.overlay.OverlayState
import app.timing.AudioOverlay
import app.timing.TextOverlay
import app.ui.foundation.dpToPx
import kotlin.math.roundToInt

/**
 * One overlay track under the ruler: a bar per overlay over its time span, moving with the
 * playhead (a third of the way in, as on the media bar). A tap selects the track.
 */
@Composable
fun OverlayTrack(
    overlays: List<OverlayState>,
    trackState: EditorBarState,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    BoxWithConstraints(modifier = modifier.height(trackHeight).clipToBounds()) {
        val playheadPx = with(density) { (maxWidth / 3).toPx() }
        // Divides scrollPosition by 1000 and multiplies by the pixel size of 40 dp: 2500 gives 2.5
        // × 40 dp, which is 200 px at density 2.
        val scrollPx = trackState.scrollPosition / 1000f * dpToPx(40f, density)
        overlays.forEachIndexed { index, state ->
            val start = trackState.overlayStarts.getOrNull(index) ?: return@forEachIndexed
            val width = trackState.overlayWidths.getOrNull(index) ?: return@forEachIndexed
            val overlay = state.overlay
            // Text overlays are purple, audio overlays green, and any other kind orange.
            val color = when (overlay) {
                is TextOverlay -> Color(0xFF8E21C8)
                is AudioOverlay -> Color(0xFF2EC73B)
                else -> Color(0xFFFF7000)
            }
            // The x offset is playheadPx + start - scrollPx, read in the layout phase: with a
            // playhead of 300, start of 100 and scroll of 200, the bar begins at 200 px.
            Box(
                contentAlignment = Alignment.CenterStart,
                modifier = Modifier
                    .offset { IntOffset((playheadPx + start - scrollPx).roundToInt(), 0) }
                    .width(with(density) { width.toDp() })
                    .fillMaxHeight()
                    .padding(vertical = 3.dp)
                    .background(color, RoundedCornerShape(4.dp))
                    .then(
                        if (trackState.visible && trackState.selectedIndex == index)
                            Modifier.border(2.dp, Color.White, RoundedCornerShape(4.dp))
                        else Modifier
                    )
                    .clickable {
                        // Tapping the selected bar while it is shown hides the selection; any
                        // other tap shows it. For example, with visible true and index 1 selected,
                        // a tap on bar 1 gives false, while a tap on bar 2 gives true with index
                        // 2.
                        trackState.visible = !(trackState.visible && trackState.selectedIndex == index)
                        trackState.selectedIndex = index
                    },
            ) {
                // Audio bars show the file name, text bars their text and other bars nothing, cut
                // with an ellipsis at the bar width.
                Text(
                    text = when (overlay) {
                        is TextOverlay -> overlay.text
                        is AudioOverlay -> overlay.fileName
                        else -> ""
                    },
                    color = Color.White,
                    fontSize = 10.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = 4.dp),
                )
            }
        }
    }
}
