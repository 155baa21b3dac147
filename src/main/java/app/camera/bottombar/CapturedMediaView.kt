/*
 * Shows captured photos and videos as a scrollable strip of thumbnails, with a divider and a hide
 * icon beside it, inside a translucent rounded panel. Tapping an item's delete badge stores that
 * item and opens one shared confirmation dialog. Confirming passes the stored item to
 * onDeleteClick, shows a toast and closes the dialog, while dismissing clears the selection.
 * Videos also get a duration badge. The list is never changed here; it shows whatever
 * capturedMedia the caller passes in.
 */
package app.camera.bottombar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.capture.CapturedMedia
import app.capture.CapturedVideo
import app.media.DurationFormatter
import app.ui.modifier.appClickable
import app.ui.modifier.clipCircle
import app.ui.modifier.clipRoundedCorner
import app.resources.R
import app.ui.dialog.ConfirmDeleteDialog
import app.theme.AppColors
import app.theme.AppTextStyles
import app.util.ToastUtils
import coil.compose.AsyncImage

/**
 * Lists the captured items with a per-item delete badge and a hide button. Deleting asks for
 * confirmation first; the removal itself is left to onDeleteClick.
 */
@Composable
fun CapturedMediaView(
    capturedMedia: List<CapturedMedia>,
    onDeleteClick: (CapturedMedia) -> Unit,
    onHideClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read during composition so the confirm handler, which runs later outside composition, can
    // still show its toast.
    val context = LocalContext.current
    // Dialog visibility, kept by remember across recompositions but reset to false if this view
    // leaves composition.
    var showDeleteDialog by remember { mutableStateOf(false) }
    // Holds the item whose delete badge was tapped, so the dialog's confirm knows which item to
    // pass on; it stays null until a badge is tapped.
    var selectedMedia: CapturedMedia? by remember { mutableStateOf<CapturedMedia?>(null) }
    // The padding before the clip puts a 16dp side margin outside the rounded panel. The last
    // padding insets the content inside the background, with only 6dp at the end.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clipRoundedCorner(20.dp)
            .background(Color.White.copy(alpha = 0.6f))
            .padding(start = 16.dp, top = 12.dp, end = 6.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Weight 1f lets the list take only the width left over, so the divider and hide icon keep
        // their size however many items there are.
        LazyRow(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Items are addressed by index with no keys, so each slot is identified by its
            // position in capturedMedia.
            items(capturedMedia.count(), itemContent = { i ->
                val media = capturedMedia[i]
                CapturedMediaItemView(
                    media, {
                        // The selection is written before the dialog is shown, so onConfirm sees
                        // the item whose badge was tapped.
                        selectedMedia = media
                        showDeleteDialog = true
                    }
                )
            })
        }

        // A 1dp by 48dp rounded line between the list and the hide icon.
        Spacer(modifier = Modifier
            .width(1.dp)
            .height(48.dp)
            .clipCircle()
            .background(AppColors.dividerColor))

        // The 6dp padding comes after the size and click modifiers, so it only shrinks the area
        // the icon is drawn in, to 22 by 36dp, inside the 34 by 48dp slot.
        Icon(
            painter = painterResource(R.drawable.ic_hide),
            contentDescription = stringResource(R.string.hide),
            modifier = Modifier
                .width(34.dp)
                .height(48.dp)
                .appClickable { onHideClick() }
                .padding(6.dp),
            tint = AppColors.accentColor
        )
    }

    // The dialog is always composed outside the Row and shown or hidden through visible;
    // dismissing clears the selection.
    ConfirmDeleteDialog(
        visible = showDeleteDialog,
        onDismiss = {
            selectedMedia = null
            showDeleteDialog = false
        },
        onConfirm = {
            val media = selectedMedia
            if (media != null) {
                // The toast below still shows when no item was selected.
                onDeleteClick(media)
            }
            ToastUtils.showToast(context, R.string.deleted)
            showDeleteDialog = false
        }
    )
}

/**
 * Draws one 52dp cell: a cropped 48dp thumbnail loaded from media.uri, a delete badge that calls
 * onDeleteClick, and, for videos, a duration badge.
 */
@Composable
private fun CapturedMediaItemView(media: CapturedMedia, onDeleteClick: () -> Unit, modifier: Modifier = Modifier) {
    // The box is 4dp larger than the 48dp thumbnail, which sits bottom-start, so the 18dp delete
    // badge at top-end overhangs the thumbnail's corner.
    Box(
        modifier = modifier.size(52.dp)
    ) {
        // Crop scales the image to fill the 48dp square and cuts off whatever overflows it.
        AsyncImage(
            model = media.uri,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .size(48.dp)
                .clipRoundedCorner(12.dp),
            placeholder = painterResource(R.drawable.ic_person),
            contentDescription = null
        )

        // Composed after the thumbnail, so it is drawn on top of it in the Box.
        Image(
            painter = painterResource(R.drawable.ic_delete),
            contentDescription = stringResource(R.string.remove),
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(18.dp)
                .appClickable {
                    // Only reports the tap; CapturedMediaView decides what follows.
                    onDeleteClick()
                }
        )

        // Only videos get a duration badge. It is drawn over the thumbnail's bottom-start corner.
        if (media is CapturedVideo) {
            // Uses the same bottom-start alignment as the thumbnail, inset by 4dp. The first
            // padding sits outside the pill background and the second sits inside it.
            Text(
                text = DurationFormatter.formatDuration(media.durationMillis),
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(4.dp)
                    .clipCircle()
                    .background(AppColors.accentColor)
                    .padding(horizontal = 4.dp, vertical = 3.dp),
                style = AppTextStyles.textStyle(8, 400, Color.White)
            )
        }
    }
}
