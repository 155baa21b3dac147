/*
 * Shows a horizontal strip of captured photo and video thumbnails for the camera preview, lets the
 * user select one, and deletes the selected one after a confirmation dialog.
 * CameraPreviewMediaListView lays out the row and, for each entry, passes CameraPreviewMediaItem a
 * selection flag and callbacks bound to that entry. The item draws the thumbnail, a selection
 * outline and tint, a duration badge for videos, and a delete icon that appears only while the
 * item is selected. The caller owns the list and the selection; the only state kept here is each
 * item's dialog flag.
 */
package app.camera.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.capture.CapturedMedia
import app.capture.CapturedVideo
import app.media.DurationFormatter
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.dialog.ConfirmDeleteDialog
import app.ui.modifier.clipPill
import app.ui.modifier.clipRounded
import app.ui.modifier.dropShadow
import app.ui.modifier.fillColor
import app.ui.modifier.noRippleClickable
import coil.compose.AsyncImage

/**
 * Draws one 56dp cell: a 48dp thumbnail in the centre, with the delete icon in the top-end corner
 * of the cell.
 */
@Composable
private fun CameraPreviewMediaItem(
    media: CapturedMedia,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Uses remember rather than rememberSaveable, so an open dialog is lost when the item leaves
    // composition or the configuration changes.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // The 4dp margin on each side holds the selection stroke: 3dp offset plus half of the 2dp
    // stroke, so 48 + 2×4 = 56.
    Box(
        modifier = modifier.size(56.dp)
    ) {
        val shadowColor = Color.Black.copy(alpha = 0.25f)
        val outerShape = RoundedCornerShape(12.dp)
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .dropShadow(4.dp, 2.dp, shadowColor, outerShape)
                .let {
                    if (isSelected) {
                        // Selection outline drawn slightly outside the thumbnail bounds
                        it.drawBehind {
                            // The outline starts 3dp up and left and is 6dp larger, so a 48dp
                            // thumbnail gets a 54dp path centred on it. drawBehind comes before
                            // clipRounded in the chain, so this stroke is not clipped to the
                            // thumbnail.
                            val sixDp = 6f.dp
                            val halfSixDp = 3f.dp
                            val selectionBorderColor = AppColors.color4286150653Alias
                            drawRoundRect(
                                color = selectionBorderColor,
                                topLeft = Offset(-halfSixDp.toPx(), -halfSixDp.toPx()),
                                size = Size(
                                    width = size.width + sixDp.toPx(),
                                    height = size.height + sixDp.toPx()
                                ),
                                cornerRadius = CornerRadius(16f.dp.toPx(), 16f.dp.toPx()),
                                style = Stroke(width = 2f.dp.toPx())
                            )
                        }
                    } else {
                        it
                    }
                }
                .clipRounded(12.dp)
                .clickable(onClick = remember(onSelect) { { onSelect() } }),
        ) {
            AsyncImage(
                model = media.uri,
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop,
            )
            // Drawn after the image, so this colour overlay covers the thumbnail to mark the
            // selection.
            if (isSelected) {
                Spacer(
                    modifier = Modifier
                        .matchParentSize()
                        .fillColor(0x997977FD)
                )
            }
            // The smart cast exposes durationMillis. Other media get no badge.
            if (media is CapturedVideo) {
                val duration = DurationFormatter.formatDuration(media.durationMillis)
                Text(
                    text = duration,
                    modifier = Modifier
                        .padding(4.dp)
                        .align(Alignment.Center)
                        .clipPill()
                        .background(AppColors.color4283716692)
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    style = AppTextStyles.createTextStyleDefaults(
                        8,
                        400,
                        color = Color.White,
                    )
                )
            }
        }
        // The icon exists only for the selected item, so a delete always targets the current
        // selection.
        if (isSelected) {
            Image(
                painterResource(id = R.drawable.ic_delete),
                contentDescription = stringResource(id = R.string.gesamt),
                modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.TopEnd)
                    .noRippleClickable(
                        onClick = remember {
                            {
                                // No remember keys are needed here, because showDeleteDialog is
                                // the same remembered holder on every recomposition.
                                showDeleteDialog.value = true
                            }
                        }
                    ),
            )
        }
    }
    // The dialog is always composed, and showDeleteDialog alone decides whether it is visible.
    ConfirmDeleteDialog(
        visible = showDeleteDialog.value,
        onDismiss = remember { { showDeleteDialog.value = false } },
        onConfirm = remember(onDelete) {
            {
                // The dialog is closed before onDelete runs, so it is hidden even if the caller
                // keeps the item in the list.
                showDeleteDialog.value = false
                onDelete()
            }
        },
    )
}

/**
 * Selection is decided with ==, so every entry equal to selectedMedia is shown as selected and
 * gets a delete icon.
 */
@Composable
fun CameraPreviewMediaListView(
    capturedMedia: List<CapturedMedia>,
    selectedMedia: CapturedMedia?,
    onMediaSelected: (CapturedMedia) -> Unit,
    onDeleteMedia: (CapturedMedia) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // With key = null, items are keyed by position. Remembered state, such as an open dialog,
        // stays with the index, so after a deletion it passes to whichever media moves into that
        // slot.
        items(
            items = capturedMedia,
            key = null
        ) { media ->
            CameraPreviewMediaItem(
                media = media,
                isSelected = media == selectedMedia,
                onSelect = remember(onMediaSelected, media) {
                    { onMediaSelected(media) }
                },
                onDelete = remember(onDeleteMedia, media) {
                    { onDeleteMedia(media) }
                },
            )
        }
    }
}
