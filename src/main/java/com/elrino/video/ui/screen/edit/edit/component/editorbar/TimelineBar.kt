/*
 * Draws a ruler of 1000 items in a row the user cannot scroll, then scrolls it in code so the item
 * for the playhead's current second lines up at the start of the content area. That area begins
 * after a padding of a third of the available width.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun TimelineBar(
    mediaBarState: MediaBarState,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints {
        val density = LocalDensity.current
        val listState = rememberLazyListState()

        // Keeps the timeline scrolled to the playhead, one item per second
        LaunchedEffect(Unit) {
            // The pixel width of one item is worked out once, with the density at launch, and is
            // shared by every offset below.
            val unitWidth = with(density) { 40.dp.toPx() }
            snapshotFlow { mediaBarState.position }.collect { playheadMillis ->
                val index = (playheadMillis / 1_000L).toInt()
                // The part past the whole second becomes a pixel offset into that item: 2350 ms
                // gives index 2 and 0.35 × unitWidth, so 28 px when 40.dp is 80 px.
                val offsetPx = (((playheadMillis % 1_000L) / 1_000f) * unitWidth).roundToInt()
                listState.scrollToItem(index, offsetPx)
            }
        }

        LazyRow(
            modifier = modifier,
            state = listState,
            contentPadding = PaddingValues(
                horizontal = maxWidth / 3,
            ),
            userScrollEnabled = false
        ) {
            // The item count is fixed, so the ruler has items 0 to 999 whatever the media length.
            items(1000, itemContent = TimelineBarComposables.timelineBarLambda)
        }
    }
}
