/*
 * Hosts the editor in Compose. It collects the shared EditorViewModel's flows into EditScreen and
 * routes every UI callback back into that view model through one EditUiInteraction. Playback
 * pauses whenever the fragment pauses or the user goes back. Export first saves the project and
 * navigates to the export screen from the save callback.
 */
package com.elrino.video.ui.screen.edit.edit

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import app.analytics.EventTracker
import app.edit.EditScreen
import app.editor.EditUiInteraction
import app.editor.EditorViewModel
import app.filter.FilterPreset
import app.navext.navigate
import app.navext.popBackStack
import app.util.ToastUtils
import media.MediaLoader
import unlock.LocalUnlockedFilters

/**
 * The editor screen: the player with its overlays, the timeline and the tools, on the
 * activity-scoped EditorViewModel that home, library and camera preview have filled.
 */
class EditFragment : EditFragmentBase() {

    /**
     * Scoped to the activity, so segments and overlays loaded by earlier screens are already here,
     * and the state outlives this fragment.
     */
    private val viewModel: EditorViewModel by activityViewModels()

    /** Gallery media for the add-media, overlay and music sheets. */
    private val mediaLoader by lazy { MediaLoader() }

    /**
     * Created on first use and then reused. Its callbacks are references bound to this fragment's
     * view model, so recomposition keeps handing EditScreen the same interaction object.
     */
    private val interaction by lazy {
        EditUiInteraction(
            onBackClick = ::onBack,
            onUndoClick = viewModel::undo,
            onRedoClick = viewModel::redo,
            onExportClick = ::onExport,
            onEditModeChange = viewModel::setEditMode,
            sendErrorMessage = { ToastUtils.showToast(requireContext(), it) },
            onPlayClick = viewModel::play,
            onPauseClick = viewModel::pause,
            onNextClick = viewModel::nextSegment,
            onPreviousClick = viewModel::previousSegment,
            onSeek = viewModel::seek,
            onSeekToPercent = viewModel::seekToPercent,
            onVideoSegmentSelected = viewModel::selectSegment,
            onTrimVideoSegment = viewModel::trimCurrentSegment,
            onSplitClick = viewModel::splitCurrentSegment,
            onRotateClick = viewModel::rotateCurrentSegment,
            onFlipHorizontal = viewModel::flipCurrentSegment,
            onUpdateCurrentSegmentSpeed = viewModel::updateCurrentSegmentSpeed,
            onUpdateAllSegmentsSpeed = viewModel::updateAllSegmentsSpeed,
            onUpdateCurrentSegmentSound = viewModel::updateCurrentSegmentSound,
            onUpdateAllSegmentsSound = viewModel::updateAllSegmentsSound,
            onCopyCurrentSegment = viewModel::copyCurrentSegment,
            onDeleteCurrentSegment = viewModel::deleteCurrentSegment,
            onUpdateCurrentSegmentAdjust = viewModel::updateCurrentSegmentAdjust,
            onUpdateAllSegmentsAdjust = viewModel::updateAllSegmentsAdjust,
            onUpdateCurrentSegmentFilter = viewModel::updateCurrentSegmentFilter,
            onUpdateAllSegmentsFilter = viewModel::updateAllSegmentsFilter,
            onAddMediaSegments = viewModel::addSegments,
            onAddOverlay = viewModel::addOverlays,
            onDeleteOverlay = viewModel::deleteSelectedOverlay,
            onDeleteAudioOverlay = viewModel::deleteAudioOverlay,
            onActiveOverlayChange = viewModel::selectOverlay,
            onCreateTextOverlay = viewModel::createTextOverlay,
        )
    }

    @Composable
    override fun ComposeView() {
        // Each collectAsState reads its flow's latest value, and any new emission recomposes this
        // function with that state.
        val uiState by viewModel.editUiState.collectAsState()
        val segments by viewModel.segmentsFlow.collectAsState()
        val overlays by viewModel.overlaysFlow.collectAsState()
        val selectedOverlay by viewModel.selectedOverlayFlow.collectAsState()
        val player by viewModel.playerFlow.collectAsState()
        val unlockedFilters by viewModel.overlayRanges.collectAsState()
        @Suppress("UNCHECKED_CAST")
        CompositionLocalProvider(LocalUnlockedFilters provides unlockedFilters as Map<FilterPreset, Boolean>) {
            EditScreen(
                mediaSegments = segments,
                overlays = overlays,
                selectedOverlay = selectedOverlay,
                uiState = uiState,
                interaction = interaction,
                player = player,
                imagesProvider = mediaLoader::loadImages,
                videosProvider = mediaLoader::loadVideos,
                audiosProvider = mediaLoader::loadAudio,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged each time the view is created, so coming back to this screen logs it again.
        EventTracker.logEvent("edit_scr")
    }

    override fun onPause() {
        super.onPause()
        // Stops playback whenever the fragment leaves the foreground, such as when another screen
        // replaces it.
        viewModel.pause()
    }

    private fun onBack() {
        // Pauses before popping, because the view model and its player outlive this screen.
        viewModel.pause()
        popBackStack()
    }

    /** Saves the project, then goes on to export. */
    private fun onExport() {
        // Navigation is passed as the callback, so the export screen opens only when saveProject
        // calls it and never before.
        viewModel.saveProject {
            navigate(EditDirections.actionExport())
        }
    }
}
