/*
 * Draws the editor's clip strip: an outer row of clips, each an inner row of frame thumbnails with
 * duration and speed badges. Touch never scrolls the strip. The controller's currentIndex and
 * scrollOffset drive it through a snapshot flow, so playback and seeking move the strip by
 * changing the controller. Clip widths in dp follow frame durations, which keeps the controller's
 * pixel offsets in line with what is drawn.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.DurationFormatter
import app.segment.Clip
import app.theme.AppColors
import app.ui.modifier.roundedCorners
import java.text.DecimalFormat
import kotlin.math.roundToInt

/**
 * Pairs mediaSegments by position with the controller's frame rows, so element i of each list must
 * describe the same clip. The clip at currentIndex gets the selection border.
 */
@Composable
fun MediaBar(
    mediaSegments: List<Clip>,
    currentIndex: Int,
    mediaBarState: MediaBarController,
    modifier: Modifier = Modifier
) {
    // maxWidth sizes the outer list's side padding, so the first segment starts a third of the way
    // in from the left edge.
    BoxWithConstraints {
        // Remembered across recompositions, so the scroll position survives and the effect below
        // keeps driving the same list state.
        val listState = rememberLazyListState()

        // Keeps the list scrolled to the controller's current segment and offset.
        LaunchedEffect(Unit) {
            // Reading both values inside snapshotFlow re-runs the collector whenever the
            // controller changes either the index or the offset.
            snapshotFlow { mediaBarState.currentIndex to mediaBarState.scrollOffset }
                .collect { (index, offset) ->
                    if (index != listState.firstVisibleItemIndex)
                        // Jumping to another item needs an absolute scroll. Within the same item,
                        // scrollBy applies only the difference, so small playhead moves do not
                        // reset the list.
                        listState.scrollToItem(index, offset.roundToInt())
                    else
                        listState.scrollBy(offset - listState.firstVisibleItemScrollOffset)
                }
        }

        // zip stops at the shorter list, so extra frame rows or clips are not shown.
        val segments = mediaBarState.segments zip mediaSegments

        // Only the controller moves this list, because user scrolling is off.
        LazyRow(
            state = listState,
            userScrollEnabled = false,
            contentPadding = PaddingValues(horizontal = maxWidth / 3),
            modifier = modifier,
        ) {
            // Each item takes one pair apart: segment is the frame list that sizes and fills the
            // clip, and mediaSegment supplies the duration and speed badges.
            itemsIndexed(segments) { index, (segment, mediaSegment) ->
                Box(
                    contentAlignment = Alignment.CenterStart,
                    modifier = Modifier
                        .padding(horizontal = 0.5.dp)
                        .roundedCorners(3.dp)
                ) {
                    // The width is one dp per unit of frame duration. MediaBarState.widths uses
                    // the same sum converted to pixels, so its offsets line up with this list.
                    LazyRow(
                        modifier = Modifier
                            .width(segment.sumOf { it.duration }.dp)
                            .let {
                                // The border follows the currentIndex parameter, not
                                // mediaBarState.currentIndex.
                                if (currentIndex != index) it
                                else it.border(3.dp, AppColors.selectionBorderColor(), RoundedCornerShape(3.dp))
                            },
                        userScrollEnabled = false
                    ) {
                        // Frames are laid out in list order, and their duration widths add up to
                        // the clip width set above.
                        items(segment) {
                            // Each thumbnail receives its own duration, uri and timestamp.
                            VideoFrameItem(it.duration, it.uri, it.timestamp)
                        }
                    }

                    // Matches the clip's bounds and sits over the frames, so the badges draw on
                    // top of the thumbnails.
                    Box(
                        contentAlignment = Alignment.CenterStart,
                        modifier = Modifier.matchParentSize()
                    ) {
                        // The 6 dp start and bottom padding moves the badges off the clip edge,
                        // and align(Center) centres the row in the clip.
                        Row(
                            modifier = Modifier
                                .padding(start = 6.dp, bottom = 6.dp)
                                .align(Alignment.Center),
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically

                        ) {
                            // The duration badge comes from the clip's durationMs, not from the
                            // frame sum that sets the width.
                            Text(
                                text = DurationFormatter.formatDuration(mediaSegment.durationMs),
                                color = Color.White,
                                fontSize = 10.sp,
                                maxLines = 1,
                                modifier = Modifier
                                    .background(Color(0xCC333333), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 4.dp)
                            )

                            // The label appears only for speeds other than 1x. With "#.#", 1.5
                            // shows "1.5x" and 2.0 shows "2x".
                            if (mediaSegment.segmentInfo.speed != 1F) {
                                // DecimalFormat rounds to one decimal half-even, so a speed of
                                // 1.25 shows as "1.2x".
                                Text(
                                    text = "${DecimalFormat("#.#").format(mediaSegment.segmentInfo.speed)}x",
                                    color = Color.White,
                                    fontSize = 10.sp,
                                    maxLines = 1,
                                    modifier = Modifier
                                        .background(Color(0xCC333333), RoundedCornerShape(4.dp))
                                        .padding(horizontal = 4.dp)
                                )
                            }
                        }
                    }
                }
            }

            // findSegmentAt returns an index one past the last segment at the end of the timeline.
            // These empty items give scrollToItem a target there.
            items(1000) {}
        }
    }
}
