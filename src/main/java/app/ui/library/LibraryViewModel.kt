/*
 * Holds the gallery lists and the library selection as state flows for the screens to collect.
 * loadGallery fills items and folders from MediaLoader on the IO dispatcher, while the click and
 * clear methods change only uiState, so the lists and the selection never depend on each other.
 */
package app.ui.library

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.library.LibraryUiState
import com.elrino.video.platform.app.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.MediaLoader
import media.model.MediaItem

/**
 * The device's videos and images for the pickers, and the library screen's selection. Activity
 * scoped, so the selection is still there when the editor takes it.
 */
class LibraryViewModel(app: App) : AndroidViewModel(app) {

    private val mutableItems = MutableStateFlow<List<MediaItem>>(emptyList())
    /** Videos, then images, each newest first. */
    val items: StateFlow<List<MediaItem>> = mutableItems.asStateFlow()

    private val mutableFolders = MutableStateFlow<List<MediaItem>>(emptyList())
    /** One item per MediaStore bucket (album), standing for it. */
    val folders: StateFlow<List<MediaItem>> = mutableFolders.asStateFlow()

    private val mutableUiState = MutableStateFlow(LibraryUiState())
    val uiState: StateFlow<LibraryUiState> = mutableUiState.asStateFlow()

    /** Reads MediaStore again, off the main thread. */
    fun loadGallery() {
        // Runs on the IO dispatcher and sets the StateFlow values from that thread, so collectors
        // see the new lists once the read ends.
        viewModelScope.launch(Dispatchers.IO) {
            val loader = MediaLoader()
            // Videos come first because the video list is concatenated before the image list.
            val loaded = loader.loadVideos() + loader.loadImages()
            mutableItems.value = loaded
            // distinctBy keeps the first item it meets for each bucketId, so a bucket holding any
            // video is represented by a video, and otherwise by its first image.
            mutableFolders.value = loaded.distinctBy { it.bucketId }
        }
    }

    /** Picks the item, or unpicks it when it is already picked; the rest keep their order. */
    fun onGalleryItemClick(item: MediaItem) {
        // update retries the lambda if another writer changed the state in between, so two fast
        // taps both take effect. For example, with a and b picked, tapping b leaves a, and tapping
        // c then gives a, c.
        mutableUiState.update { state ->
            val selected = state.selectedItems
            state.copy(selectedItems = if (item in selected) selected - item else selected + item)
        }
    }

    /**
     * Replaces the whole LibraryUiState with a fresh default, so every field it holds is reset,
     * not only the selection.
     */
    fun clearSelection() {
        mutableUiState.value = LibraryUiState()
    }
}
