/*
 * Shows a bottom sheet for picking images and videos, and returns the picked items in the order
 * they were selected. LibraryBottomSheet reads both lists from their providers and passes them to
 * the private content. The content keeps a toggled selection and hands it to LibraryView. On
 * confirm, the selection goes to onImport first, and only then is dismissal requested.
 */
package bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.library.model.SelectionOrder
import app.library.ui.LibraryView
import media.model.ImageItem
import media.model.MediaFilter
import media.model.MediaItem
import media.model.VideoItem

@Composable
fun LibraryBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    filter: MediaFilter = MediaFilter.ImagesAndVideos,
    imagesProvider: () -> List<MediaItem>,
    videosProvider: () -> List<MediaItem>,
    onImport: (List<MediaItem>) -> Unit,
) {
    val title = stringResource(R.string.library)
    BaseEditBottomSheet(isVisible, onDismissRequest, title) {
        // The providers are called inside the sheet's content lambda, so they run again each time
        // that content recomposes.
        LibraryBottomSheetContent(
            filter = filter,
            images = imagesProvider(),
            videos = videosProvider(),
            onSelect = { items ->
                onImport(items)
                onDismissRequest()
            },
        )
    }
}

@Composable
private fun LibraryBottomSheetContent(
    filter: MediaFilter = MediaFilter.ImagesAndVideos,
    images: List<MediaItem> = emptyList(),
    videos: List<MediaItem> = emptyList(),
    onSelect: (List<MediaItem>) -> Unit = {},
) {
    // Starts as an empty SelectionOrder whenever this content enters composition and survives
    // recomposition only.
    var selectionState by remember { mutableStateOf(SelectionOrder()) }

    // Adds the item to the selection, or removes it if it was already selected.
    val onToggle: (MediaItem) -> Unit = { galleryItem ->
        val current = selectionState.items.toMutableList()
        if (!current.remove(galleryItem)) {
            // A new item is appended at the end, so the list keeps tap order; tapping A, B, A, C
            // leaves [B, C].
            current.add(galleryItem)
        }
        selectionState = SelectionOrder(current)
    }
    // The selection is read when confirm fires, so the latest toggles are included, even if the
    // selection is empty.
    val onConfirm: () -> Unit = { onSelect(selectionState.items) }

    // filterIsInstance drops any entry of the wrong type, so an ImageItem in the videos list never
    // reaches LibraryView.
    LibraryView(
        Modifier,
        filter,
        images.filterIsInstance<ImageItem>(),
        videos.filterIsInstance<VideoItem>(),
        selectionState,
        onToggle,
        onConfirm,
    )
}
