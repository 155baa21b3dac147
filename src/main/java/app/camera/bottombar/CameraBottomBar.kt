/*
 * Draws a fixed-height camera bottom bar and passes its taps to caller-supplied callbacks.
 * CameraBottomBar lays out three slots in one Box: a ThumbnailStack at the start, the record
 * button in the centre and an action icon at the end. Each slot is shown or hidden from the
 * CameraUiState, the thumbnail list and isVisible. ThumbnailStack draws up to the three newest
 * list entries as overlapping cards, with a badge that gives the full list size. Neither function
 * keeps state, so the bar changes only when the caller passes new parameters.
 */
package app.camera.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.capture.CaptureMode
import app.capture.CapturedMedia
import app.resources.DrawableIds
import app.resources.StringIds
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.modifier.appClickable
import app.ui.modifier.clipRounded
import app.ui.modifier.fillColor
import camera.state.CameraUiState
import camera.state.RecordState
import coil.compose.AsyncImage

/**
 * Every parameter has a default, so the bar can be called with no arguments. With the default
 * empty list, neither the thumbnail stack nor the action icon appears.
 */
@Composable
fun CameraBottomBar(
    modifier: Modifier = Modifier,
    state: CameraUiState = CameraUiState(),
    thumbnails: List<CapturedMedia> = emptyList(),
    onRecordClick: () -> Unit = {},
    onTakePhotoClick: () -> Unit = {},
    onDoneClick: () -> Unit = {},
    onThumbnailClick: () -> Unit = {},
    isVisible: Boolean = true,
) {
    // The outer Box keeps its 96dp height and surface background even when isVisible is false, so
    // hiding the content does not shift the layout around the bar.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp)
            .background(
                color = AppColors.surface(),
                shape = RectangleShape
            )
            .padding(horizontal = 24.dp)
    ) {
        if (isVisible) {
            // The stack is left out while showCapturedMedia is set. When it is included with an
            // empty list, ThumbnailStack returns early, so nothing is drawn at the start either
            // way.
            if (!state.showCapturedMedia) {
                ThumbnailStack(
                    thumbnails = thumbnails,
                    onThumbnailClick = onThumbnailClick,
                    modifier = Modifier.align(Alignment.CenterStart)
                )
            }
            // Image mode calls onTakePhotoClick; every other capture mode calls onRecordClick.
            CameraRecordButton(
                uiState = state,
                modifier = Modifier.align(Alignment.Center),
                onClick = {
                    if (state.cameraCaptureMode == CaptureMode.Image) {
                        onTakePhotoClick.invoke()
                    } else {
                        onRecordClick.invoke()
                    }
                }
            )

            // The action icon needs both a record state other than Recording and at least one
            // thumbnail.
            if (state.recordState !is RecordState.Recording) {
                if(thumbnails.isNotEmpty()) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        horizontalArrangement = Arrangement.spacedBy(24.dp, Alignment.CenterHorizontally),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is the Row's only child, so the 24dp spacing adds no gap. Only
                        // the 28dp icon area calls onDoneClick.
                        Icon(
                            painter = painterResource(DrawableIds.actionIcon),
                            contentDescription = stringResource(StringIds.actionDescription),
                            modifier = Modifier
                                .size(28.dp)
                                .appClickable { onDoneClick() },
                            tint = AppColors.iconTint()
                        )
                    }
                }
            }
        }
    }
}

// Shows the last three captured items stacked on top of each other, with a count badge.
@Composable
fun ThumbnailStack(
    thumbnails: List<CapturedMedia>,
    onThumbnailClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returning before the Box means an empty list adds no click area and no badge reading 0.
    if (thumbnails.isEmpty()) return

    // The whole 46dp Box is one click target, so a tap on any card or on the badge calls
    // onThumbnailClick. The 44dp cards align to its bottom, which leaves room for the badge at the
    // top.
    Box(
        modifier = modifier
            .height(46.dp)
            .appClickable { onThumbnailClick() }
    ) {
        // getOrNull gives null for negative indices, so this third-newest card appears only from
        // three items up. With two items the index is -1, and with one item it is -2. Cards are
        // drawn oldest first, so the newest card, drawn last, sits on top.
        thumbnails.getOrNull(thumbnails.size - 3)?.let {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 25.dp)
                    .size(44.dp)
                    .clipRounded()
                    .background(AppColors.surface()),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = it.uri,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clipRounded(),
                    placeholder = painterResource(DrawableIds.thumbnailPlaceholder),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The second-newest card appears from two items up. Its 15dp end padding places it 10dp
        // left of the newest card at 5dp and 10dp right of the oldest at 25dp.
        thumbnails.getOrNull(thumbnails.size - 2)?.let {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 15.dp)
                    .size(44.dp)
                    .clipRounded()
                    .background(AppColors.surface()),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = it.uri,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clipRounded(),
                    placeholder = painterResource(DrawableIds.thumbnailPlaceholder),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The newest item is always present here because the empty case has already returned. The
        // 44dp box behind the 40dp image leaves a 2dp surface border on each side.
        thumbnails.lastOrNull()?.let {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 5.dp)
                    .size(44.dp)
                    .clipRounded()
                    .background(AppColors.surface()),
                contentAlignment = Alignment.Center
            ) {
                AsyncImage(
                    model = it.uri,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clipRounded(),
                    placeholder = painterResource(DrawableIds.thumbnailPlaceholder),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // The badge comes last so it draws over the cards.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .heightIn(min = 20.dp)
                .clipRounded()
                .fillColor(0xFFFF4F43)
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The badge counts the whole list, not the cards shown. With five items, three cards
            // appear and the badge reads 5.
            Text(
                text = thumbnails.size.toString(),
                color = Color.White,
                style = AppTextStyles.countLabel()
            )
        }
    }
}
