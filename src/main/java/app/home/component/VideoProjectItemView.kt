/*
 * Renders one project card for the home screen and the rename dialog it opens. The card keeps two
 * remembered flags, one for the overflow menu and one for the rename dialog. Menu items either
 * flip these flags or forward to the caller's open and delete callbacks. Rename runs from the menu
 * flag into RenameDialog, whose content keeps the edited text and reports a non-blank name through
 * onRename. Nothing here changes the project itself; every edit leaves through a callback.
 */
package app.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.R
import app.media.DurationFormatter
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.component.BaseDropdownMenu
import app.ui.modifier.clickableAction
import app.ui.modifier.clipCircle
import app.ui.modifier.clipRoundedCorner
import app.video.VideoProject
import button.SimpleButton
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import java.io.File
import java.text.DateFormat

/**
 * Visibility is controlled entirely by the caller through visible and onDismiss. The dialog never
 * changes that flag itself; it only calls onDismiss, on back press, an outside tap, the close
 * icon, or after confirming.
 */
@Composable
fun RenameDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    name: String,
    onConfirm: (String) -> Unit,
) {
    // Content leaves composition when hidden, so the remembered text is discarded and each opening
    // starts again from the current name, not from earlier unsaved edits.
    if (visible) {
        Dialog(onDismissRequest = onDismiss) {
            // Confirm forwards the name and then closes the dialog itself, so callers only react
            // to the new name. The text is passed as typed, without trimming.
            RenameDialogContent(
                name = name,
                onDismiss = onDismiss,
                onConfirm = {
                    onConfirm(it)
                    onDismiss()
                }
            )
        }
    }
}

/**
 * Dialog body that keeps the edited text in local state and reports it only through onConfirm.
 * Used on its own, confirming does not close anything; the closing after confirm is added by
 * RenameDialog.
 */
@Composable
fun RenameDialogContent(
    name: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Cursor starts at the end of the current name
    var nameValue by remember {
        // The selection is clamped to the text length, so Int.MAX_VALUE places the cursor after
        // the last character whatever the name's length. No key is given, so a change to name
        // while the dialog is open does not replace the edited text.
        mutableStateOf(
            TextFieldValue(
                name,
                selection = TextRange(Int.MAX_VALUE)
            )
        )
    }
    // Remembered so the instance attached to the TextField below is the same one the effect asks
    // for focus. A new instance on each recomposition would not be attached when requestFocus
    // runs.
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, this runs once each time the dialog content enters composition, so the field
    // gains focus on every opening.
    LaunchedEffect(Unit) {
        // requestFocus needs a requester attached to a node. The effect runs after composition is
        // applied, so by then the TextField below carries the requester.
        focusRequester.requestFocus()
    }
    // The white fill follows the 24dp corners because clipping comes first, and all content sits
    // 16dp inside.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clipRoundedCorner(24.dp)
            .background(Color.White)
            .padding(16.dp)
    ) {
        // The title is centered across the full width, and the close icon is drawn over it at the
        // end, so the icon does not push the title off center.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.rename_project),
                modifier = Modifier.align(Alignment.Center),
                color = AppColors.textPrimary,
                style = AppTextStyles.title
            )
            // Closing here works the same as tapping outside: onDismiss runs and any unsaved text
            // is dropped.
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(24.dp)
                    .clickableAction(onClick = { onDismiss() })
            )
        }

        // Each edit replaces the whole TextFieldValue, so the cursor and selection follow the
        // user. The clear icon sets an empty value, which at once shows the error and disables
        // Confirm. No keyboardActions are given, so the Done key never calls onConfirm.
        TextField(
            value = nameValue,
            onValueChange = { nameValue = it },
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textStyle = AppTextStyles.title.copy(color = AppColors.textPrimary),
            trailingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = stringResource(R.string.clear),
                    modifier = Modifier
                        .size(24.dp)
                        .clickableAction(onClick = { nameValue = TextFieldValue("") }),
                    tint = AppColors.primary
                )
            },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            shape = RoundedCornerShape(16.dp),
            colors = TextFieldDefaults.colors(
                focusedIndicatorColor = AppColors.primary,
                unfocusedIndicatorColor = AppColors.inactive,
            )
        )

        // Error message, only visible while the name is blank
        Text(
            text = stringResource(R.string.error_empty_name),
            modifier = Modifier
                .padding(top = 4.dp),
            color = if (nameValue.text.isBlank()) Color(0xFFFF3B3A) else Color.Transparent,
            style = AppTextStyles.caption,
        )
        // Whitespace-only text counts as blank, so the button stays disabled and onConfirm never
        // receives a blank name. The error text above is made transparent rather than removed so
        // the layout does not shift.
        SimpleButton(
            text = stringResource(R.string.confirm),
            onClick = { onConfirm(nameValue.text) },
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            containerColor = if (nameValue.text.isBlank()) AppColors.inactive else AppColors.primary,
            enabled = nameValue.text.isNotBlank()
        )
    }
}

/**
 * Card for one project: thumbnail with an overflow menu (open, rename, delete), then name,
 * creation date and total duration. Tapping anywhere else on the card calls onClick.
 */
@Composable
fun VideoProjectItemView(
    videoProject: VideoProject,
    onClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onRename: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The context is used only to resolve the thumbnail path under the app's internal files
    // directory.
    val context = LocalContext.current
    // Both flags are remembered for this card. They survive recomposition but reset to false when
    // the card leaves composition.
    var menuExpanded by remember { mutableStateOf(false) }
    var renameVisible by remember { mutableStateOf(false) }
    // Clipping comes before background and clickable, so the fill and the ripple follow the 16dp
    // corners. The card-wide click sits under the menu button, and that button handles its own
    // taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clipRoundedCorner(16.dp)
            .background(Color.White)
            .clickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The thumbnail and the menu box share this box, so the menu button is drawn over the
        // image.
        Box {
            // Both caches are off so a thumbnail rewritten at the same path is read again instead
            // of showing a stale image. Empty loading and error slots leave only the white card
            // background when no image is shown.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(File(context.filesDir, videoProject.thumbnail ?: ""))
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .memoryCachePolicy(CachePolicy.DISABLED)
                    .build(),
                contentDescription = stringResource(R.string.thumbnail),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f),
                loading = {},
                error = {},
                contentScale = ContentScale.Crop,
            )
            // The button and the menu are held in one box aligned to the top end, which keeps them
            // together at the thumbnail's corner.
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                // Padding comes before size and clipping, so the tappable circle is 24dp inside a
                // 44dp box. Clicking after the clip keeps the ripple within the circle.
                Box(
                    modifier = Modifier
                        .padding(10.dp)
                        .size(24.dp)
                        .clipCircle()
                        .clickable { menuExpanded = true }
                        .background(Color.White.copy(alpha = 0.7f)),
                    contentAlignment = Alignment.Center
                ) {
                    // The 20dp icon is centered in the 24dp translucent circle, which leaves a 2dp
                    // ring of the white backdrop on each side, since (24 - 20) / 2 = 2.
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = stringResource(R.string.more),
                        modifier = Modifier.size(20.dp),
                        tint = AppColors.iconPrimary
                    )
                }
                // expanded reads the local flag, and a dismiss request only sets that flag back to
                // false.
                BaseDropdownMenu(
                    expanded = menuExpanded,
                    onDismissRequest = { menuExpanded = false }
                ) {
                    // Open runs the same callback as tapping the card. Every menu action also
                    // collapses the menu.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.open)) },
                        onClick = {
                            onClick.invoke()
                            menuExpanded = false
                        }
                    )
                    // Rename calls no callback here. It only shows the dialog below, and the new
                    // name reaches the caller when the dialog confirms.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.rename)) },
                        onClick = {
                            renameVisible = true
                            menuExpanded = false
                        }
                    )
                    // Delete is forwarded at once, with no confirmation step in this view.
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.delete)) },
                        onClick = {
                            onDeleteClick.invoke()
                            menuExpanded = false
                        }
                    )
                }
            }
        }

        // The two paddings add up to 12dp at the top and bottom and 16dp on the left and right of
        // the text block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // weight(1f) gives the name all of the row's width, so the marquee scrolls within a
            // fixed, bounded width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With one line and a very large iteration count, a name too wide for the row
                // keeps scrolling instead of being cut off.
                Text(
                    text = videoProject.name,
                    modifier = Modifier
                        .weight(1f)
                        .basicMarquee(iterations = Int.MAX_VALUE),
                    color = Color.Black,
                    maxLines = 1,
                    style = AppTextStyles.subtitle
                )
            }
            // The duration has no weight, so it is measured first at its full width. The weighted
            // date gets only what is left and ellipsizes, which means a long date never pushes the
            // duration out of the row.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Formats with the device's default locale and time zone in MEDIUM style, so the
                // same project shows different text on differently configured devices.
                Text(
                    text = DateFormat.getDateInstance(DateFormat.MEDIUM).format(videoProject.createdTime),
                    modifier = Modifier.weight(1f),
                    color = AppColors.textSecondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.body
                )
                Text(
                    text = DurationFormatter.formatDuration(videoProject.totalDurationMs),
                    color = AppColors.textSecondary,
                    style = AppTextStyles.caption
                )
            }
        }

    }
    // onRename is called with the confirmed name before renameVisible is reset. The dialog opens
    // in its own window, so the card's clipping does not affect it.
    RenameDialog(
        visible = renameVisible,
        onDismiss = { renameVisible = false },
        name = videoProject.name,
        onConfirm = onRename
    )
}
