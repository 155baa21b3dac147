/*
 * Builds the edit screen from three parts: a top bar, the content area and the text-overlay sheet.
 * The top bar's back and export buttons log an event and then call the interaction. A full-size
 * ConstraintLayout holds the player view and the editing content. Every argument has a default, so
 * the screen can be composed with none. The player view is created once and is given each new
 * non-null player. The sheet shows only in the EDIT_TEXT_OVERLAY edit mode, and dismissing it
 * returns to DEFAULT.
 */
package app.edit

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.editor.EditTool
import app.editor.EditUiInteraction
import app.overlay.OverlayUiState
import app.overlay.TextOverlayState
import app.ui.base.BaseScreen
import app.ui.edit.EditTopBar
import app.analytics.EventTracker
import bottomsheet.EditTextOverlaySheet
import editor.state.EditMode
import editor.state.EditUiState
import app.segment.Clip
import app.timing.TextOverlay
import media.model.AudioItem
import media.model.ImageItem
import media.model.VideoItem

/**
 * Displays the player and timeline bottom-bar.
 */
@Composable
@Suppress("LONG_PARAMETER_LIST")
fun EditScreen(
    tools: List<EditTool> = emptyList(),
    mediaSegments: List<Clip> = emptyList(),
    overlays: List<OverlayUiState> = emptyList(),
    selectedOverlay: OverlayUiState? = null,
    uiState: EditUiState = EditUiState(),
    interaction: EditUiInteraction = EditUiInteraction(),
    player: Player? = null,
    imagesProvider: () -> List<ImageItem> = { emptyList() },
    videosProvider: () -> List<VideoItem> = { emptyList() },
    audiosProvider: () -> List<AudioItem> = { emptyList() }
) {
    // remember below has no keys, so the view keeps the context it was built with even if
    // LocalContext later changes.
    val context = LocalContext.current
    val isInspectionMode = LocalInspectionMode.current
    // Remembered so one PlayerView lives across recompositions; the AndroidView factory hands back
    // this same instance instead of building a new one.
    val playerView = remember {
        PlayerView(context).apply {
            // The built-in playback controls are hidden, so the view only shows the video.
            useController = false
            // Resize mode is set only outside inspection mode; previews get the view's default.
            if (!isInspectionMode) {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }
    // Keyed on player, so a new instance is attached when it changes; a null player leaves any
    // earlier one attached.
    LaunchedEffect(player) {
        player?.let { playerView.player = it }
    }

    // System back calls onBackClick directly and logs no event, unlike the top-bar back button.
    BackHandler { interaction.onBackClick() }
    // The bottomBar slot is empty; everything below the top bar, including the player, goes into
    // the content slot.
    BaseScreen(
        topBar = {
            EditTopBar(
                onBackClick = {
                    EventTracker.logEvent("edit_scr_back_click")
                    interaction.onBackClick()
                },
                onExportClick = {
                    EventTracker.logEvent("edit_scr_save_click")
                    interaction.onExportClick()
                }
            )
        },
        bottomBar = {},
        content = {
            ConstraintLayout(modifier = Modifier.fillMaxSize()) {
                // Overlays are passed as items and the selected overlay as selected. The three
                // item providers go on as lambdas, so each list is built only when the callee
                // invokes its provider.
                EditContentBuilder(
                    uiState = uiState,
                    interaction = interaction,
                    playerView = playerView,
                    items = overlays,
                    selected = selectedOverlay,
                    tools = tools,
                    mediaSegments = mediaSegments,
                    imagesProvider = imagesProvider,
                    videosProvider = videosProvider,
                    audiosProvider = audiosProvider
                )
            }
        }
    )

    // Placed after BaseScreen so the sheet draws above the content. The cast assumes any selected
    // state holding a TextOverlay is a TextOverlayState; any other type would throw.
    EditTextOverlaySheet(
        isVisible = uiState.editMode == EditMode.EDIT_TEXT_OVERLAY,
        onDismiss = { interaction.onEditModeChange(EditMode.DEFAULT) },
        textOverlayState = if (selectedOverlay?.overlay is TextOverlay) selectedOverlay as TextOverlayState else null
    )
}
