/*
 * Layers the shared image cell and a duration badge in one Box, so a video cell keeps the image
 * cell's selection number and click handling unchanged.
 */
package app.library.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.media.DurationFormatter
import media.model.VideoItem
import app.ui.modifier.clipCircular
import theme.durationBadgeBackground
import theme.durationTextStyle

/**
 * The image cell for a video, with its duration at the bottom left. selectionNumber is the 1-based
 * selection order, 0 when unselected.
 */
@Composable
fun LibraryVideoItem(
    item: VideoItem,
    selectionNumber: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier) {
        // The video item is passed directly as the image, so selection drawing and clicks come
        // from LibraryImageItem alone.
        LibraryImageItem(image = item, selectionNumber = selectionNumber, onClick = onClick)
        // Declared after the image cell, so the Box draws it on top. The outer 6dp padding moves
        // the badge in from the cell's corner, while the inner 6 by 4dp padding sits inside the
        // circular-clipped background and gives the text room within it.
        Text(
            text = DurationFormatter.formatDuration(item.duration),
            color = Color.White,
            style = durationTextStyle,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(6.dp)
                .clipCircular()
                .background(durationBadgeBackground)
                .padding(horizontal = 6.dp, vertical = 4.dp),
        )
    }
}
