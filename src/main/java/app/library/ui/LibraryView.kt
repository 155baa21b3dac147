/*
 * Shows a media library as a three-column grid of video or image tiles, with a bottom bar built
 * from the current selection. A saved flag, isVideoTab, decides which list the grid shows. The tab
 * selector writes this flag, and an effect keyed on it scrolls a two-page pager to match: page 0
 * for videos and page 1 for images. Taps on tiles and on the bottom bar go to onItemClicked, and
 * the import action is logged before onImportClicked runs. The caller owns the selection; this
 * code only reads it.
 */
package app.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.library.component.LibraryImageItem
import app.library.component.LibraryTabSelector
import app.library.component.LibraryVideoItem
import app.library.component.LibraryBottomBar
import app.library.model.SelectionOrder
import media.model.ImageItem
import media.model.MediaFilter
import media.model.MediaItem
import media.model.VideoItem
import app.analytics.EventTracker

@Composable
fun LibraryView(
    modifier: Modifier = Modifier,
    mediaFilter: MediaFilter = MediaFilter.ImagesAndVideos,
    images: List<ImageItem> = emptyList(),
    videos: List<VideoItem> = emptyList(),
    selection: SelectionOrder = SelectionOrder(),
    onItemClicked: (MediaItem) -> Unit = {},
    onImportClicked: () -> Unit = {}
) {
    // The view starts on videos for Videos and ImagesAndVideos, and on images only for Images.
    // rememberSaveable keeps the choice across recreation, so a later change of mediaFilter does
    // not reset it.
    val isVideoTab = rememberSaveable { 
        mutableStateOf(
            mediaFilter == MediaFilter.Videos || mediaFilter == MediaFilter.ImagesAndVideos
        ) 
    }

    val pages = 2
    // The initial page mirrors isVideoTab, so the first frame needs no scroll.
    val pagerState = rememberPagerState(initialPage = if (isVideoTab.value) 0 else 1) { pages }

    // Because the effect is keyed on the flag, each tab switch restarts it and cancels any scroll
    // still running from the previous switch. It also runs on first composition, when the pager is
    // already on that page.
    LaunchedEffect(isVideoTab.value) {
        if (isVideoTab.value) pagerState.animateScrollToPage(0)
        else pagerState.animateScrollToPage(1)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The selector appears only when both media types are allowed; otherwise isVideoTab keeps
        // its initial value.
        if (mediaFilter == MediaFilter.ImagesAndVideos) {
            LibraryTabSelector(
                isVideoSelected = isVideoTab.value,
                onImageTabClick = { isVideoTab.value = false },
                onVideoTabClick = { isVideoTab.value = true },
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
            )
        }

        // weight(1f) gives the pager all the height left after the selector and bottom bar, which
        // keeps the bar pinned at the bottom.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .weight(1f),
            // Pages are switched only through the tab selector
            userScrollEnabled = false,
        ) { _ ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                contentPadding = PaddingValues(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
            ) {
                // The list comes from isVideoTab rather than the page index, so whichever page is
                // showing renders the current tab's items.
                if (isVideoTab.value) {
                    // Keys are item ids, so each id must be unique within its list, because lazy
                    // grids reject duplicate keys.
                    items(
                            items = videos,
                            key = { item: VideoItem -> item.id },
                          ) { item: VideoItem ->
                              LibraryVideoItem(
                                  item      = item,
                                  selectionNumber = selection.numberOf(item),
                                  onClick   = { onItemClicked(item) },
                              )
                          }
                } else {
                    items(
                            items = images,
                            key = { item: ImageItem -> item.id },
                          ) { item: ImageItem ->
                              LibraryImageItem(
                                  image     = item,
                                  selectionNumber = selection.numberOf(item),
                                  onClick   = { onItemClicked(item) },
                              )
                          }
                }
            }
        }

        // The import click is logged first and then forwarded to the caller.
        LibraryBottomBar(
            selection      = selection,
            onItemClick    = { onItemClicked(it) },
            onImportClick = {
                EventTracker.logEvent("lib_scr_import_click")
                onImportClicked()
            },
        )
    }
}
