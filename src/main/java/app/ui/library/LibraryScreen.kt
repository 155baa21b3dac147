package app.ui.library

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.analytics.Analytics
import app.data.LibraryItem
import app.library.LibraryUiState
import app.ui.base.BaseScreen
import app.ui.theme.ScreenColors
import app.library.ui.LibraryView
import app.ui.topbar.TopBar

/**
 * Holds no state of its own. Defaults render an empty library with no-op callbacks.
 */
@Composable
fun LibraryScreen(
    tabs: List<LibraryItem> = emptyList(),
    filters: List<LibraryItem> = emptyList(),
    libraryState: LibraryUiState = LibraryUiState(),
    onProject: (LibraryItem) -> Unit = {},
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
                        Analytics.logEvent("lib_scr_back_click")
                        onMenu.invoke()
                    }
                )
            }
        },
        style = ScreenColors.default(),
        content = {
            LibraryView(
                modifier = Modifier,
                tabs = tabs,
                filters = filters,
                state = libraryState,
                onProject = onProject,
                onTab = onTab
            )
        }
    )
}
