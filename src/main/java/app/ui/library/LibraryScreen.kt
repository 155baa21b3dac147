/*
 * Composes the library screen from a top bar with a back action and a LibraryView fed from the
 * given items and selection state. Items are split by type into image and video lists, and
 * libraryState's selected items are wrapped in a SelectionOrder. Item clicks and import requests
 * go straight to the caller's callbacks. Items that are neither ImageItem nor VideoItem pass
 * neither filter and are not shown.
 */
package app.ui.library

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.analytics.EventTracker
import app.library.LibraryUiState
import app.library.model.SelectionOrder
import app.ui.base.BaseScreen
import app.ui.theme.ScreenColors
import app.library.ui.LibraryView
import app.ui.topbar.TopBar
import media.model.ImageItem
import media.model.MediaItem
import media.model.VideoItem

/**
 * Every parameter has an empty default, so the screen can be shown with no arguments and each
 * callback then does nothing.
 */
@Composable
fun LibraryScreen(
    items: List<MediaItem> = emptyList(),
    folders: List<MediaItem> = emptyList(),
    libraryState: LibraryUiState = LibraryUiState(),
    onItemClick: (MediaItem) -> Unit = {},
    onBack: () -> Unit = {},
    onImportClick: () -> Unit = {},
) {
    // System back calls the same onBack as the top bar but logs no analytics event.
    BackHandler { onBack.invoke() }
    BaseScreen(
        topBar = {
            Column {
                // The back tap logs its event before calling onBack, so the event is recorded even
                // if onBack closes the screen.
                TopBar(
                    title = stringResource(R.string.library),
                    onBack = {
                        EventTracker.logEvent("lib_scr_back_click")
                        onBack.invoke()
                    }
                )
            }
        },
        style = ScreenColors.default(),
        content = {
            // items holds both kinds; the view shows each under its own tab and numbers the
            // selection in tap order.
            LibraryView(
                modifier = Modifier,
                images = items.filterIsInstance<ImageItem>(),
                videos = items.filterIsInstance<VideoItem>(),
                selection = SelectionOrder(libraryState.selectedItems),
                onItemClicked = onItemClick,
                onImportClicked = onImportClick
            )
        }
    )
}
