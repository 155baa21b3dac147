/*
 * Draws the editor's stacked timeline: a time ruler, three overlay tracks (text, audio, and
 * sticker plus image) and the media strip, with a fixed playhead line on top. Overlay states are
 * sorted into the tracks by overlay type and pushed into per-track states through LaunchedEffect
 * blocks, while clips go into one MediaBarState that both the ruler and the media strip read. A
 * single drag modifier, attached to most rows, turns horizontal drags into seek positions in ms,
 * reports them through onSeek and moves all four states together. While a drag is running, the
 * isDragging flag stops incoming startMs and endMs from overwriting the scroll positions. Only one
 * overlay track may be visible (selected) at a time.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.R
import app.editor.AddItemInteraction
import app.editor.EditUiInteraction
import app.ui.modifier.noRippleClickable
import app.ui.modifier.clipPill
import app.ui.modifier.softShadow
import app.overlay.OverlayState
import app.segment.Clip
import com.elrino.video.ui.screen.edit.edit.component.editorbar.editorBarPointerInput
import app.timing.AudioOverlay
import app.timing.ImageOverlay
import app.timing.StickerOverlay
import app.timing.TextOverlay

/**
 * Height of the timeline bar at the top of the column.
 */
internal val timelineBarHeight = 28.dp

/**
 * Height of the media strip row and of its add-video button; overlay rows use trackHeight instead.
 */
private val barHeight = 58.dp

/**
 * Row height of each overlay track and of the spacer left of the time ruler.
 */
internal val trackHeight = 32.dp

@Composable
fun EditorBars(
    mediaSegments: List<Clip>,
    overlayStates: List<OverlayState>,
    startMs: Long,
    endMs: Long,
    selectedIndex: Int,
    modifier: Modifier = Modifier,
    uiInteraction: EditUiInteraction = EditUiInteraction(),
    addItemInteraction: AddItemInteraction = AddItemInteraction(),
) {
    val density = LocalDensity.current
    // Shared by TimelineBar and MediaBar, so the ruler and the clips scroll as one, and its
    // pxToTime turns drag offsets into ms. With no remember keys it is built once with the first
    // density and is not rebuilt if density later changes.
    val timelineState = remember { MediaBarState(density) }
    val overlayTrackState = rememberEditorBarState()
    val textTrackState = rememberEditorBarState()
    val audioTrackState = rememberEditorBarState()
    // True from scroll start to scroll end; the sync effects below skip their writes while it is
    // set.
    var isDragging by remember { mutableStateOf(false) }

    // Sticker and image overlays share one track, and each filter keeps the order of
    // overlayStates. These lists are rebuilt on every recomposition, but LaunchedEffect compares
    // keys with equals, so the effects restart only when the contents change.
    val stickerOverlays = overlayStates.filter { it.overlay is StickerOverlay || it.overlay is ImageOverlay }
    val textOverlays = overlayStates.filter { it.overlay is TextOverlay }
    val audioOverlays = overlayStates.filter { it.overlay is AudioOverlay }
    // Last position in ms chosen by scrubbing. Only seekByOffset writes it, and it is reported
    // again when the drag ends.
    var position by remember { mutableLongStateOf(0L) }

    // Runs again for each new (non-equal) segment list, loading the clips into the shared media
    // state.
    LaunchedEffect(mediaSegments) {
        timelineState.addSegments(mediaSegments)
    }

    // Keyed on isDragging so that when a drag ends, the timeline resyncs to the current
    // startMs.
    LaunchedEffect(mediaSegments, startMs, endMs, isDragging) {
        // Skipped mid-drag so the parent's startMs cannot pull the timeline away from where the
        // finger is; once isDragging turns false the effect runs again and snaps to startMs.
        if (!isDragging) {
            timelineState.setCurrentTimeMs(startMs)
        }
    }

    LaunchedEffect(stickerOverlays) {
        overlayTrackState.setOverlays(stickerOverlays.map { it.overlay })
    }

    LaunchedEffect(textOverlays) {
        textTrackState.setOverlays(textOverlays.map { it.overlay })
    }

    LaunchedEffect(audioOverlays) {
        audioTrackState.setOverlays(audioOverlays.map { it.overlay })
    }

    // All three overlay tracks take startMs as their scroll position and endMs as their total
    // duration. Skipping this during a drag keeps them on the position that seekByOffset set.
    LaunchedEffect(startMs, endMs, isDragging) {
        if (!isDragging) {
            overlayTrackState.scrollPosition = startMs
            overlayTrackState.totalDuration = endMs
            textTrackState.scrollPosition = startMs
            textTrackState.totalDuration = endMs
            audioTrackState.scrollPosition = startMs
            audioTrackState.totalDuration = endMs
        }
    }

    // Only one track can be selected at a time
    LaunchedEffect(textTrackState.visible) {
        // Fires only when this flag changes. Setting the other two to false restarts their
        // effects, but those take no action on false, so the three effects cannot trigger one
        // another in a loop.
        if (textTrackState.visible) {
            overlayTrackState.visible = false
            audioTrackState.visible = false
        }
    }

    LaunchedEffect(audioTrackState.visible) {
        if (audioTrackState.visible) {
            overlayTrackState.visible = false
            textTrackState.visible = false
        }
    }

    LaunchedEffect(overlayTrackState.visible) {
        if (overlayTrackState.visible) {
            textTrackState.visible = false
            audioTrackState.visible = false
        }
    }

    // Converts a drag offset to a position in ms and reports it as an ongoing seek. It then
    // moves all four states to that position so the bars stay aligned during the drag.
    fun seekByOffset(offset: Float) {
        // Kept in position so that onScrollEnd can report the last scrubbed time as the final,
        // non-ongoing seek.
        position = timelineState.pxToTime(offset)
        uiInteraction.onSeek(true, position)
        timelineState.setCurrentTimeMs(position)
        overlayTrackState.scrollPosition = position
        textTrackState.scrollPosition = position
        audioTrackState.scrollPosition = position
    }

    // One modifier instance is shared by the ruler, its left spacer, the media strip and each
    // unselected overlay track, so a drag on any of them scrubs the same timeline. onScrollStart
    // takes timelineState.position, so a drag that never moves still reports the current time at
    // start and end.
    val dragModifier = Modifier.editorBarPointerInput(
        onScrollStart = {
            isDragging = true
            position = timelineState.position
            uiInteraction.onSeek(true, position)
        },
        onScrollEnd = {
            isDragging = false
            uiInteraction.onSeek(false, position)
        },
        onScroll = { offset -> seekByOffset(offset) },
    )

    // maxWidth positions the playhead at 48 dp plus a third of the remaining width; for maxWidth
    // 360 dp that is 48 + 104 = 152 dp from the left edge.
    BoxWithConstraints(modifier = modifier) {
        Column(
            modifier = Modifier.padding(bottom = 8.dp).align(Alignment.BottomStart).clipToBounds(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row {
                // 22 dp wide (48 dp minus 26 dp); it also carries the drag modifier, so a drag
                // that starts here scrubs too.
                Spacer(modifier = Modifier.height(trackHeight).width(48.dp - 26.dp).then(dragModifier))
                TimelineBar(
                    mediaBarState = timelineState,
                    modifier = Modifier.fillMaxWidth().height(timelineBarHeight).then(dragModifier),
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(
                    onClick = { addItemInteraction.onAddTextClick() },
                    modifier = Modifier.height(trackHeight).width(48.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_add_text),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                    )
                }
                Box {
                    // When this track is visible the drag modifier is left off, so gestures reach
                    // the track itself and do not scrub; the same applies to the audio and sticker
                    // tracks below.
                    OverlayTrack(
                        overlays = textOverlays,
                        trackState = textTrackState,
                        modifier = Modifier.fillMaxWidth().then(if (textTrackState.visible) Modifier else dragModifier),
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(
                    onClick = {
                        if (audioOverlays.isEmpty()) {
                            addItemInteraction.onAddSoundClick()
                        } else {
                            addItemInteraction.onDeleteSoundClick()
                        }
                    },
                    modifier = Modifier.height(trackHeight).width(48.dp),
                ) {
                    // Takes the audio overlays, so the icon can reflect the same empty or
                    // non-empty state that decides the button's action.
                    AudioTrackIcon(overlays = audioOverlays)
                }
                Box {
                    OverlayTrack(
                        overlays = audioOverlays,
                        trackState = audioTrackState,
                        modifier = Modifier.fillMaxWidth().then(if (audioTrackState.visible) Modifier else dragModifier),
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(
                    onClick = { addItemInteraction.onAddOverlayClick() },
                    modifier = Modifier.height(trackHeight).width(48.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_add_sticker),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                    )
                }
                Box {
                    OverlayTrack(
                        overlays = stickerOverlays,
                        trackState = overlayTrackState,
                        modifier = Modifier.fillMaxWidth().then(if (overlayTrackState.visible) Modifier else dragModifier),
                    )
                }
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(
                    onClick = { addItemInteraction.onAddVideoClick() },
                    modifier = Modifier.height(barHeight).width(48.dp),
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_add_media),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                    )
                }
                Box {
                    // Draws the grey rounded background inside the same Box, behind the media
                    // strip, at the full row width and barHeight.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(barHeight)
                            .background(Color(0xFFF3F3F3), RoundedCornerShape(3.dp)),
                    )
                    // currentIndex is passed through from selectedIndex, and the strip shares
                    // timelineState with the ruler above, so both stay aligned while scrolling.
                    MediaBar(
                        mediaSegments = mediaSegments,
                        currentIndex = selectedIndex,
                        mediaBarState = timelineState,
                        modifier = Modifier.noRippleClickable(onClick = {}).then(dragModifier),
                    )
                }
            }
        }
        // Playhead line drawn over the tracks
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 48.dp + (maxWidth - 48.dp) / 3f)
                .height(198.dp)
                .width(2.dp)
                .softShadow(2.dp, 1.dp, Color.Black.copy(alpha = 0.25f), CircleShape)
                .clipPill()
                .background(Color.White),
        )
    }
}
