/*
 * Lays out the editor's bottom area. EditMainBottomBar gets the clips, overlays, state,
 * interaction and the three lazy item loaders. A translucent black layer covers the bar whenever
 * the edit mode is not DEFAULT.
 */
package app.editor.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.editor.EditUiInteraction
import app.overlay.OverlayState
import app.segment.Clip
import media.model.AudioItem
import media.model.ImageItem
import media.model.VideoItem
import editor.state.EditMode
import editor.state.EditUiState

/**
 * Shows the main bottom bar, with a dimming layer over it in non-default edit modes. The item
 * lists are lambdas and are passed on without being read here.
 */
@Composable
fun EditBottomBar(
    mediaSegments: List<Clip>,
    modifier: Modifier = Modifier,
    state: EditUiState = EditUiState(),
    uiInteraction: EditUiInteraction = EditUiInteraction(),
    segmentOverlays: List<OverlayState> = listOf(),
    imageItems: () -> List<ImageItem> = { emptyList() },
    videoItems: () -> List<VideoItem> = { emptyList() },
    audioItems: () -> List<AudioItem> = { emptyList() }
) {
    // Both children share this Box, so the dimming layer can match the bar's size exactly. At
    // alpha 0.32, about two thirds of the bar's colour shows through.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Clips and overlays are passed by position as the first two arguments; the rest are
        // passed by name.
        EditMainBottomBar(
            mediaSegments,
            segmentOverlays,
            uiState = state,
            interaction = uiInteraction,
            loadImages = imageItems,
            loadVideos = videoItems,
            loadAudios = audioItems
        )
        // Dim the bar while an edit mode other than the default is active.
        if (state.editMode != EditMode.DEFAULT) {
            // Declared after the bar, so it draws on top of it; matchParentSize keeps it within
            // the Box's bounds.
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.32f))
            )
        }
    }
}
