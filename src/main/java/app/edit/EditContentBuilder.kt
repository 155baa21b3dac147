/*
 * Lays out the edit screen in a constraint layout: a player area filling the space above the
 * bottom bar, the bar pinned to the parent's bottom, and a progress slider placed on the bar's top
 * edge. Visual overlays whose time range holds the current position are stacked over the player.
 * In text-overlay editing mode the bar is covered by a click-absorbing layer and the slider is
 * removed.
 */
package app.edit

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.media3.ui.PlayerView
import app.editor.EditTool
import app.editor.EditUiInteraction
import app.editor.bottombar.EditBottomBar
import app.segment.Clip
import app.overlay.OverlayPreview
import app.overlay.OverlayUiState
import app.timing.AudioOverlay
import media.model.AudioItem
import media.model.ImageItem
import media.model.VideoItem
import app.ui.edit.MediaProgressSlider
import app.ui.modifier.noRippleClickable
import editor.state.EditMode
import editor.state.EditUiState

        @Composable
        internal fun ConstraintLayoutScope.EditContentBuilder(
            uiState: EditUiState,
            interaction: EditUiInteraction,
            playerView: PlayerView,
            items: List<OverlayUiState>,
            selected: OverlayUiState?,
            tools: List<EditTool>,
            mediaSegments: List<Clip>,
            imagesProvider: () -> List<ImageItem>,
            videosProvider: () -> List<VideoItem>,
            audiosProvider: () -> List<AudioItem>
        ) {
            // Both the player area and the slider are placed relative to bottomBarRef, so the
            // bar's height decides the space left for them.
            val (videoRef, bottomBarRef, sliderRef) = createRefs()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clipToBounds()
                    .constrainAs(videoRef, ConstrainToAnchor(bottomBarRef))
            ) {
                // The factory returns the playerView passed in instead of creating a view from the
                // context, so the caller owns that instance.
                AndroidView(factory = PlayerViewFactory(playerView), modifier = Modifier.fillMaxSize())
                // Audio overlays are left out of the preview; items later in the list are drawn
                // over earlier ones in this Box.
                items.filter { it.overlay !is AudioOverlay }.forEach { item ->
                    val range = item.overlay.startTimeMs..item.overlay.endTimeMs
                    // The range is inclusive at both ends: an overlay from 1000 to 3000 ms shows
                    // at 1000 and at 3000 but not at 3001.
                    if (uiState.currentPositionMs in range) {
                        OverlayPreview(
                            overlayState = item,
                            modifier = Modifier.fillMaxSize(),
                            isSelected = selected == item,
                            isEditing = uiState.editMode == EditMode.EDIT_TEXT_OVERLAY,
                            onSelectedChange = OverlaySelectionHandler(interaction, item, selected),
                            onDelete = OverlayDeleteAction(interaction),
                            onEditText = EditTextOverlayAction(interaction)
                        )
                    }
                }
            }
            Box(modifier = Modifier.constrainAs(bottomBarRef, ConstrainToParentBottom)) {
                EditBottomBar(
                    mediaSegments = mediaSegments,
                    state = uiState,
                    uiInteraction = interaction,
                    segmentOverlays = items,
                    imageItems = imagesProvider,
                    videoItems = videosProvider,
                    audioItems = audiosProvider
                )
                // Declared after the bar so it sits on top and gets touches first, sized to the
                // bar through matchParentSize.
                if (uiState.editMode == EditMode.EDIT_TEXT_OVERLAY) {
                    // Swallows clicks on the bottom bar while a text overlay is being edited.
                    Spacer(modifier = Modifier.matchParentSize().noRippleClickable(onClick = NoOpAction))
                }
            }
            // Leaving the slider out while editing text means no seeking is possible in that mode.
            if (uiState.editMode != EditMode.EDIT_TEXT_OVERLAY) {
                MediaProgressSlider(
                    position = uiState.currentPositionMs,
                    duration = uiState.totalDurationMs,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(sliderRef, ConstrainOnAnchorTop(bottomBarRef)),
                    onChange = interaction.onSeekToPercent
                )
            }
        }
