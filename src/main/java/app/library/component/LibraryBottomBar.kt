/*
 * Shows the currently selected media items as a horizontal strip of thumbnails above a divider,
 * with an import button below. The strip and divider appear only while the selection holds items.
 * The button label carries the item count, and the button is disabled when nothing is selected.
 * Each thumbnail comes from a private helper that loads the image asynchronously and adds a
 * minutes:seconds badge for video items. It also puts a remove icon in the corner, whose tap
 * reaches the caller through onItemClick. The bar keeps no state and redraws from the
 * SelectionOrder it is given.
 */
package app.library.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import button.SimpleButton
import app.library.model.SelectionOrder
import coil.compose.SubcomposeAsyncImage
import media.model.MediaItem
import media.model.VideoItem
import app.ui.modifier.clipCircular
import app.ui.modifier.clipRounded
import theme.dividerColor
import theme.durationBadgeBackground
import theme.durationTextStyle

@Composable
fun LibraryBottomBar(
    modifier: Modifier = Modifier,
    selection: SelectionOrder = SelectionOrder(),
    onItemClick: (MediaItem) -> Unit = {},
    onImportClick: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.fillMaxWidth(),
    ) {
        if (selection.items.isNotEmpty()) {
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Keying by item.id keeps each thumbnail's state with its item when the selection
                // shrinks or reorders; the LazyRow throws if two items share an id.
                items(selection.items, key = { item -> item.id }) { item ->
                    BottomBarSelectedItem(item = item, onClick = { onItemClick(item) })
                }
            }
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                thickness = 1.dp,
                color = dividerColor,
            )
        }
        SimpleButton(
            text = buildString {
                append(stringResource(R.string.selection_action))
                // With three items the label reads as the resource text followed by " (3)"; with
                // none it is the bare text.
                if (selection.items.isNotEmpty()) append(" (${selection.items.size})")
            },
            onClick = { onImportClick() },
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            enabled = selection.items.isNotEmpty(),
        )
    }
}

@Composable
private fun BottomBarSelectedItem(
    item: MediaItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 74dp box around a centred 70dp image leaves a 2dp margin, so the 18dp icon at BottomEnd
    // overlaps the thumbnail corner and sticks out by 2dp.
    Box(
        modifier = modifier.size(74.dp),
    ) {
        SubcomposeAsyncImage(
            model = item.uri,
            contentDescription = null,
            modifier = Modifier.size(70.dp).clipRounded(16.dp).align(Alignment.Center),
            loading = { Box(Modifier.fillMaxSize().background(Color.LightGray)) },
            error = { Box(Modifier.fillMaxSize().background(Color.LightGray)) },
            contentScale = ContentScale.Crop,
        )
        if (item is VideoItem) {
            // Duration is read as milliseconds, and minutes are not wrapped at 60: 3,725,000 gives
            // 62 minutes and 3725 % 60 = 5 seconds, shown as "62:05".
            val minutes = String.format("%02d", item.duration / (60 * 1000))
            val seconds = String.format("%02d", item.duration / 1000 % 60)
            Text(
                text = "$minutes:$seconds",
                color = Color.White,
                style = durationTextStyle,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(6.dp)
                    .clipCircular()
                    .background(durationBadgeBackground)
                    .padding(horizontal = 6.dp, vertical = 4.dp),
            )
        }
        // Only this icon is clickable, not the thumbnail. clickable comes after clipCircular so
        // the touch feedback stays inside the circle.
        Image(
            painter = painterResource(R.drawable.ic_remove),
            contentDescription = stringResource(R.string.remove),
            modifier = Modifier.align(Alignment.BottomEnd).size(18.dp).clipCircular().clickable { onClick() },
        )
    }
}
