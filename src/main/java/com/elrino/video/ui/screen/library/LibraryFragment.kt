/*
 * Shows a Compose gallery screen that feeds library view-model state into LibraryScreen and turns
 * the user's picks into editor segments. Both view models are scoped to the activity, so the
 * selection and the segments are shared with the editor screen. On view creation it logs a screen
 * event and loads the gallery. A banner is loaded on each resume and destroyed with the fragment.
 */
package com.elrino.video.ui.screen.library

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.activityViewModels
import ads.manager.AdManager
import com.elrino.video.platform.app.App
import app.editor.EditorViewModel
import app.ui.library.LibraryScreen
import app.ui.library.LibraryViewModel
import media.model.ImageItem
import media.model.VideoItem
import app.navext.navigate
import app.navext.popBackStack
import app.segment.ImageSegment
import app.segment.VideoSegment
import app.analytics.EventTracker

class LibraryFragment : LibraryFragmentBase() {

    val libraryViewModel: LibraryViewModel by activityViewModels()
    /**
     * Activity scope lets the editor screen read the segments written here after navigation.
     */
    private val editorViewModel: EditorViewModel by activityViewModels()

    @Composable
    override fun ComposeView() {
        // Each collected flow recomposes the screen when it emits a new value.
        val items by libraryViewModel.items.collectAsState()
        val folders by libraryViewModel.folders.collectAsState()
        val state by libraryViewModel.uiState.collectAsState()
        LibraryScreen(
            items = items,
            folders = folders,
            libraryState = state,
            onItemClick = libraryViewModel::onGalleryItemClick,
            onBack = ::goBack,
            onImportClick = ::importSelection
        )
    }

    private fun goBack() {
        popBackStack()
    }

    private fun importSelection() {
        // Must run before clearSelection because openEditor reads selectedItems; in the reverse
        // order, the editor would receive no segments.
        openEditor()
        libraryViewModel.clearSelection()
    }

    // Turns the selected gallery items into editor segments and opens the next screen.
    fun openEditor() {
        editorViewModel.replaceSegments(
            libraryViewModel.uiState.value.selectedItems.mapNotNull {
                when (it) {
                    is VideoItem -> VideoSegment(
                        uri = it.uri,
                        originalDurationMs = it.duration
                    )

                    is ImageItem -> ImageSegment(
                        uri = it.uri
                    )

                    else -> null
                }
            }
        )
        // Runs after the segments are handed over, so the editor opens with them already set.
        navigate(LibraryFragmentDirections.actionToEditor())
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.bannerLib.destroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the banner loads again when the user returns to this screen.
        AdManager.bannerLib.load(App.instance)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEvent("lib_scr")
        // Runs each time the view is recreated, including on return from the back stack.
        libraryViewModel.loadGallery()
    }
}
