package app.ui.library

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.analytics.EventTracker
import app.library.LibraryUiState
import app.library.model.ItemIdMapper
import app.ui.base.BaseScreen
import app.ui.theme.ScreenColors
import app.library.ui.LibraryView
import app.ui.topbar.TopBar
import media.model.ImageItem
import media.model.MediaItem
import media.model.VideoItem

/**
 * Holds no state of its own. Defaults render an empty library with no-op callbacks.
 */
@Composable
fun LibraryScreen(
    tabs: List<MediaItem> = emptyList(),
    filters: List<MediaItem> = emptyList(),
    libraryState: LibraryUiState = LibraryUiState(),
    onProject: (MediaItem) -> Unit = {},
    onMenu: () -> Unit = {},
    onTab: () -> Unit = {},
) {
    // System back calls the same onMenu as the top bar but logs no analytics event.
    BackHandler { onMenu.invoke() }
    BaseScreen(
        topBar = {
            Column {
                TopBar(
                    title = stringResource(R.string.library),
                    onBack = {
                        EventTracker.logEvent("lib_scr_back_click")
                        onMenu.invoke()
                    }
                )
            }
        },
        style = ScreenColors.default(),
        content = {
            // tabs holds both kinds; the view shows each under its own tab and numbers the
            // selection in tap order.
            LibraryView(
                modifier = Modifier,
                images = tabs.filterIsInstance<ImageItem>(),
                videos = tabs.filterIsInstance<VideoItem>(),
                ids = ItemIdMapper(libraryState.selectedItems),
                onItemClicked = onProject,
                onImportClicked = onTab
            )
        }
    )
}
