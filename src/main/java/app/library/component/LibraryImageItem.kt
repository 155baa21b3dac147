/*
 * Renders one square library cell: a cropped picture loaded asynchronously from the item's uri,
 * topped by either an empty outlined marker or a dimming layer with a numbered badge, depending on
 * selectionNumber. Taps are only forwarded to onClick, so the caller decides what the number
 * becomes.
 */
package app.library.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.modifier.clipRounded
import app.theme.BadgeTextStyle
import app.theme.ColorBadge
import coil.compose.SubcomposeAsyncImage
import media.model.MediaItem

/**
 * The square cell shows one image, or a video's frame. A positive selectionNumber is its 1-based selection order, and zero or
 * negative means unselected.
 */
@Composable
fun LibraryImageItem(
    image: MediaItem,
    selectionNumber: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The cell takes its height from its width to stay square. The 18dp clip comes before
    // clickable, so the image, the overlays and the press ripple all keep the rounded corners.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .clipRounded(18.dp)
            .clickable { onClick() }
    ) {
        // The loading and error slots are plain full-size boxes, so the cell stays blank while
        // loading or after a failed load. Crop fills the square and trims whatever overflows.
        SubcomposeAsyncImage(
            model = image.uri,
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            loading = { Box(modifier = Modifier.fillMaxSize()) },
            error = { Box(modifier = Modifier.fillMaxSize()) },
            contentScale = ContentScale.Crop
        )

        // Both branches place a 24dp square 10dp in from the top-end corner, with 1dp inner
        // padding leaving a 22dp area. This puts the empty outline and the numbered badge in
        // exactly the same spot.
        if (selectionNumber <= 0) {
            // Empty selection marker
            Spacer(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .padding(1.dp)
                    .border(2.dp, Color.White, RoundedCornerShape(8.dp))
            )
        } else {
            // Dim the image and show the selection number
            Spacer(
                modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            )
            // The badge is clipped to the same 8dp corner radius that the empty outline uses for
            // its border shape.
            Box(
                modifier = Modifier
                    .padding(10.dp)
                    .align(Alignment.TopEnd)
                    .size(24.dp)
                    .padding(1.dp)
                    .clipRounded(8.dp)
                    .background(ColorBadge),
                contentAlignment = Alignment.Center
            ) {
                // For example, a selectionNumber of 3 shows "3". Nothing caps the value, so
                // multi-digit numbers are drawn inside the same 22dp badge.
                Text(
                    text = selectionNumber.toString(),
                    color = Color.White,
                    style = BadgeTextStyle
                )
            }
        }
    }
}
