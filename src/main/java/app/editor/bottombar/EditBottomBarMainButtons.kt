/*
 * Renders the editor's main tool row: ten icon-and-label items in a horizontally scrolling white
 * strip. Each item has a handler that logs an analytics event and then calls the
 * EditUiInteraction. Tools that open an editing panel switch the edit mode, while split, rotate,
 * flip, copy and delete act directly. EditBottomBarMainItem draws one item and routes its click
 * through invokeCallback. EditMainBottomBarMainButtons sizes every item to a fifth of the screen
 * width and enables delete only when there are at least two segments.
 */
package app.editor.bottombar

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.editor.EditUiInteraction
import app.analytics.EventTracker
import editor.state.EditMode
import androidx.compose.ui.graphics.Color
import app.resources.DrawableIds
import app.resources.R
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles

/**
 * A plain pass-through; each item's click lambda calls it with the handler that item was given.
 */
fun invokeCallback(callback: () -> Unit) {
    callback()
}

/**
 * Filter, trim, speed, sound and delete pause playback before acting. Adjust, split, rotate, flip and
 * copy leave playback running. Each handler logs its event before calling the interaction.
 */
fun onFilterClick(interaction: EditUiInteraction) {
    // Every handler logs its event before calling the interaction, so the event is recorded even
    // if that call throws.
    EventTracker.logEvent("edit_scr_filter_click")
    // In each pausing handler, the pause is requested before the edit mode changes.
    interaction.onPauseClick()
    interaction.onEditModeChange(EditMode.FILTER)
}

fun onAdjustClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_adjust_click")
    // Adjust is the only mode-opening tool that does not pause, so playback keeps running while
    // adjusting.
    interaction.onEditModeChange(EditMode.ADJUST)
}

fun onTrimClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_trim_click")
    interaction.onPauseClick()
    interaction.onEditModeChange(EditMode.TRIM)
}

fun onSpeedToolClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_speed_click")
    interaction.onPauseClick()
    interaction.onEditModeChange(EditMode.SPEED)
}

fun onSplitClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_split_click")
    // Split, rotate, flip and copy each call one interaction method and change no edit mode.
    interaction.onSplitClick()
}

fun onSoundClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_sound_click")
    interaction.onPauseClick()
    interaction.onEditModeChange(EditMode.SOUND)
}

fun onRotateClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_rotate_click")
    // Each tap calls onRotateClick once; the interaction decides how far the clip turns.
    interaction.onRotateClick()
}

fun onFlipClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_flip_click")
    // Only the horizontal flip can be reached from this row.
    interaction.onFlipHorizontal()
}

fun onCopyClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_copy_click")
    interaction.onCopyCurrentSegment()
}

fun onDeleteClick(interaction: EditUiInteraction) {
    EventTracker.logEvent("edit_scr_delete_click")
    interaction.onPauseClick()
    // Delete pauses first and then removes the current segment without entering an edit mode.
    interaction.onDeleteCurrentSegment()
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun EditBottomBarMainItem(
    drawableId: Int,
    labelId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = true
) {
    // The interaction source is remembered so it survives recomposition. The unbounded 40dp ripple
    // can spread past the column's bounds.
    val interactionSource = remember { MutableInteractionSource() }
    val ripple = ripple(bounded = false, radius = 40.dp)
    // The whole column, icon and label together, is a single tap target.
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = ripple,
            enabled = selected,
            onClick = { invokeCallback(onClick) }
        ),
        verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `selected` also drives `enabled` on the click, so a disabled item is both untappable and
        // drawn in the second colour.
        val tint = if (selected) {
            // The first colour is for enabled items and the second for disabled ones; the icon and
            // the label both use it.
            AppColors.getColor4283716692()
        } else {
            AppColors.getColor4289769648Alias()
        }
        // The icon's content description reuses the label text.
        Icon(
            painter = painterResource(drawableId),
            contentDescription = stringResource(labelId),
            modifier = Modifier.size(24.dp),
            tint = tint
        )
        // The label is capped at 70dp, and any longer text scrolls as a marquee. With
        // Int.MAX_VALUE iterations it effectively never stops.
        Text(
            text = stringResource(labelId),
            modifier = Modifier.widthIn(max = 70.dp).basicMarquee(iterations = Int.MAX_VALUE),
            color = tint,
            style = AppTextStyles.getRegular12()
        )
    }
}

/**
 * Only the size of `segments` is read. The empty default therefore leaves delete disabled.
 */
@Composable
fun EditMainBottomBarMainButtons(
    modifier: Modifier = Modifier,
    segments: List<Any> = emptyList(),
    interaction: EditUiInteraction = EditUiInteraction()
) {
    // fillMaxWidth sets the visible width and horizontalScroll lets the items run past it; the
    // height is fixed at 76dp.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .height(76.dp)
            .background(Color.White)
    ) {
        // Read from the current configuration, so a rotation or window resize recomposes the row
        // with a new column width.
        val screenWidth = LocalConfiguration.current.screenWidthDp
        // Each column is a fifth of the screen width, using integer division on dp. For example,
        // 412 / 5 gives 82dp. Ten items then span 820dp, so about five fit on screen and the rest
        // are reached through the horizontal scroll.
        val columnWidth = (screenWidth / 5).dp
        // One modifier is shared by all ten items, giving each the same width and the full 76dp
        // row height.
        val columnModifier = Modifier.width(columnWidth).fillMaxHeight()

        // The items follow the order of the EditTool constants, though this row never reads
        // EditTool.
        EditBottomBarMainItem(
            drawableId = DrawableIds.icFilter,
            labelId = ResourceIds.filterLabel,
            onClick = { onFilterClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icAdjust,
            labelId = ResourceIds.adjustLabel,
            onClick = { onAdjustClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icTrim,
            labelId = ResourceIds.trimLabel,
            onClick = { onTrimClick(interaction) },
            modifier = columnModifier
        )
        // Speed takes its icon and label straight from R rather than through DrawableIds and
        // ResourceIds.
        EditBottomBarMainItem(
            drawableId = R.drawable.ic_speed,
            labelId = R.string.speed,
            onClick = { onSpeedToolClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icSplit,
            labelId = ResourceIds.splitLabel,
            onClick = { onSplitClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icSound,
            labelId = ResourceIds.soundLabel,
            onClick = { onSoundClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icRotate,
            labelId = ResourceIds.rotateLabel,
            onClick = { onRotateClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icFlip,
            labelId = ResourceIds.flipLabel,
            onClick = { onFlipClick(interaction) },
            modifier = columnModifier
        )
        EditBottomBarMainItem(
            drawableId = DrawableIds.icCopy,
            labelId = ResourceIds.copyLabel,
            onClick = { onCopyClick(interaction) },
            modifier = columnModifier
        )
        // Delete is enabled only when more than one segment exists, so the last remaining segment
        // can never be deleted from here. With zero or one segment the item is greyed out and
        // ignores clicks.
        EditBottomBarMainItem(
            drawableId = DrawableIds.icDelete,
            labelId = ResourceIds.deleteLabel,
            onClick = { onDeleteClick(interaction) },
            modifier = columnModifier,
            selected = segments.size > 1
        )
    }
}
