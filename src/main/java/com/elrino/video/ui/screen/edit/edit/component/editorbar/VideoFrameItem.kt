/*
 * Shows one frame of a video, taken at frameMillis, as a fixed-size thumbnail tile. A layout
 * callback tracks whether the tile lies near the screen. Only then is a Coil request built and the
 * image composed, and moving far away drops the image from composition.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import coil.size.Scale
import app.ui.foundation.dpToPx
import app.resources.R

@Composable
fun VideoFrameItem(
    width: Int = 40,
    uri: Uri,
    frameMillis: Long,
    height: Dp = FrameItemHeight,
) {
    // Starts false, so the first composition loads nothing; the positioning callback sets it after
    // layout and triggers a recomposition.
    var isVisible by remember { mutableStateOf(false) }
    val density = LocalDensity.current

    Box(
        modifier = Modifier
            .width(width.dp)
            .height(height)
            .onGloballyPositioned { coord ->
                // The frame is loaded only while the item lies within four item widths of the root bounds
                val rootBounds = coord.findRootCoordinates().boundsInRoot()
                val position = coord.positionInRoot()
                // Sizes are in pixels: a 40 dp tile at density 2 is 80 px, so with root bounds 0
                // to 1080 it counts as visible for x between -320 and 1400.
                isVisible = position.x > rootBounds.left - coord.size.width * 4 &&
                        position.x < rootBounds.right + coord.size.width * 4
            }
    ) {
        if (isVisible) {
            val request = if (!isVisible) {
                null
            } else {
                // Decoding at the tile's pixel size with FILL, then cropping, keeps the frame
                // covering the whole tile.
                ImageRequest.Builder(LocalContext.current)
                    .data(uri)
                    .scale(Scale.FILL)
                    .size(width.dp.dpToPx(density).toInt(), height.dpToPx(density).toInt())
                    .videoFrameMillis(frameMillis)
                    .build()
            }
            AsyncImage(
                model = request,
                contentDescription = stringResource(R.string.video_frame) + " " + frameMillis,
                modifier = Modifier
                    .height(height)
                    .width(width.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
