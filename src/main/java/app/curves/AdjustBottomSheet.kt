/*
 * Shows the photo adjustment sheet as a full-screen dialog and hosts its editor. AdjustBottomSheet
 * builds the window and header and passes the confirm callbacks on to the apply menu.
 * AdjustBottomSheetContent edits a remembered copy of the clip's AdjustState and reports every new
 * copy through onAdjustValuesChange, which the sheet stores for that menu. The item being edited
 * lives in the top-level selectedAdjustState, read and written here through getSelectedAdjustItem
 * and setSelectedAdjustItem, so every reader stays in step. getActivityWindow finds the activity
 * window whose attributes the dialog copies.
 */
package app.curves

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.adjust.AdjustCategory
import app.adjust.AdjustItem
import app.adjust.AdjustSliderItem
import app.adjust.CurveChannel
import app.segment.Clip
import app.colortint.AdjustState
import app.ui.modifier.circleClip
import app.ui.modifier.clickableWithoutRipple
import app.ui.modifier.debounceClickable
import app.ui.component.BaseDropdownMenu
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.ui.component.SeekBar
import app.theme.AppColors
import app.theme.AppTextStyles
import app.util.EventTracking

/**
 * Top-level state shared by every instance in the process. It outlives the dialog, so the last
 * chosen item carries over unless it is reset.
 */
val selectedAdjustState = mutableStateOf<AdjustItem>(AdjustSliderItem.Exposure)
/**
 * Visibility comes from isDialogVisible, and onDismissRequest is called by the blank area, the
 * close icon and a system dismiss. This function never calls either confirm callback itself; it
 * only passes them to AdjustDropdownContent.
 */
@Composable
fun AdjustBottomSheet(
    isDialogVisible: Boolean,
    onDismissRequest: () -> Unit,
    clip: Clip?,
    onConfirmCurrentSegment: (AdjustState) -> Unit,
    onConfirmAllSegments : (AdjustState) -> Unit
) {
    // Placed before the early returns, so it runs once when this composable enters composition,
    // even while the dialog is hidden. Hiding and showing again does not rerun it, and the
    // selection is kept.
    LaunchedEffect(Unit) {
        // The write recomposes everything that reads the shared selection, in this sheet and in
        // any other composition.
        setSelectedAdjustItem(AdjustSliderItem.Exposure)
    }
    // Nothing is composed without a clip or while hidden. Closing drops the Dialog and all state
    // remembered inside it.
    if (clip == null) return
    if (!isDialogVisible) return
    // With decorFitsSystemWindows false, the platform does not inset the dialog content for the
    // system bars.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = true,
            decorFitsSystemWindows = false
        )
    ) {
        // The parent of the content view is the dialog's container. It is resized to the
        // activity's decor size below.
        val view = LocalView.current.parent as View
        // A safe cast: when the parent is not a DialogWindowProvider this is null, and the whole
        // side effect does nothing.
        val dialogWindowProvider = LocalView.current.parent as? DialogWindowProvider
        // Must resolve to an Activity window, because the side effect below dereferences it with
        // !!.
        val window = getActivityWindow()
        // Runs after every successful recomposition, so these window settings are applied again
        // each time.
        SideEffect {
            // Inside apply, this and attributes refer to the dialog window, not the activity's.
            dialogWindowProvider?.window?.apply {
                // Leaves the activity behind the sheet undimmed.
                setDimAmount(0f)
                // Built on the dialog window and its decor view, so the bars are hidden for the
                // dialog window.
                val windowInsetsController = WindowInsetsControllerCompat(this, decorView)
                // systemBars covers both the status bar and the navigation bar.
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
                // Hidden system bars can still be revealed briefly by a swipe.
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                // The dialog window takes over the activity window's attributes, keeping only its own type
                val layoutParams = WindowManager.LayoutParams()
                // Copies every field of the activity window's params, including dimensions and
                // flags, into the fresh params object.
                layoutParams.copyFrom(window!!.attributes)
                // Without this line, the copied type would be the activity window's own type.
                layoutParams.type = attributes.type
                // Assigning attributes pushes the combined params to the dialog window.
                attributes = layoutParams
                // Sizes the container to the activity's decor view in pixels, so the content can
                // fill the whole screen.
                view.layoutParams = FrameLayout.LayoutParams(
                    window.decorView.width,
                    window.decorView.height
                )
            }
        }
        // Controls whether the apply menu is open.
        val resetExpanded = remember { mutableStateOf(false) }
        // Latest edited state, handed to the apply menu. It is seeded once from the clip, so later
        // changes to the clip's state are not picked up while open.
        val selectedAdjustValue = remember { mutableStateOf(clip.segmentInfo.adjustState) }
        // Fills the dialog; only the bottom panel has content, and the rest is space that
        // dismisses on tap.
        Column(
            Modifier.fillMaxSize()
        ) {
            // Together with the next spacer, this takes all height above the panel and pins the
            // panel to the bottom. Tapping this empty area dismisses.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickableWithoutRipple { onDismissRequest() }
            )
            // Has the same weight as the spacer above, so the free height is split evenly between
            // the two, and both dismiss on tap.
            Spacer(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clickableWithoutRipple { onDismissRequest() }
            )
            // Unweighted, so the Column measures this panel at its natural height first, and the
            // two spacers share what remains.
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F3F3))
                Column(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {
                    // Header row: close at the start, title in the centre and apply at the end,
                    // all aligned inside one Box.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 18.dp, vertical = 12.dp)
                    ) {
                        // Closing here only dismisses; no edit is confirmed.
                        Icon(
                            contentDescription = stringResource(id = ResourceIds.iconDescription),
                            painter = painterResource(id = DrawableIds.icClose),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterStart)
                                .debounceClickable { onDismissRequest() },
                            tint = AppColors.iconPrimary
                        )
                        // The 36dp side padding is wider than the 24dp icon at each edge, so a
                        // long centred title wraps before it runs under them.
                        Text(
                            text = stringResource(id = ResourceIds.adjustTitle),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 36.dp),
                            color = AppColors.textPrimary,
                            textAlign = TextAlign.Center,
                            fontFamily = AppTextStyles.defaultFontFamily
                        )
                        // Wraps the apply icon together with its dropdown menu, so both sit at the
                        // end of the header.
                        Box(
                            Modifier.align(Alignment.CenterEnd)
                        ) {
                            // Tapping apply only opens the menu; confirming happens from the
                            // menu's own content.
                            Icon(
                                contentDescription = stringResource(id = ResourceIds.iconDescription),
                                painter = painterResource(id = DrawableIds.icApply),
                                modifier = Modifier
                                    .size(24.dp)
                                    .debounceClickable { resetExpanded.value = true },
                                tint = AppColors.iconSecondary
                            )
                            // Dismissing the menu closes only the menu, and the dialog stays open.
                            BaseDropdownMenu(
                                expanded = resetExpanded.value,
                                onDismissRequest = { resetExpanded.value = false }
                            ) {
                                // Receives the latest edited state on each recomposition, plus the
                                // dialog's onDismissRequest rather than the menu's.
                                AdjustDropdownContent(
                                    onConfirmAllSegments =  onConfirmAllSegments,
                                    onDismissRequest = onDismissRequest,
                                    onConfirmCurrentSegment = onConfirmCurrentSegment,
                                    adjustState = selectedAdjustValue.value
                                )
                            }
                        }
                    }
                    // The same 1dp divider as above, separating the header from the editor.
                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F3F3))
                    // Logged once each time the dialog is shown, because hiding removes the Dialog
                    // from composition.
                    LaunchedEffect(Unit) {
                        EventTracking.logEvent("adjust_pop_up")
                    }
                    // Only the first value is used, since the content remembers it on first
                    // composition.
                    AdjustBottomSheetContent(
                        initialAdjustState = clip.segmentInfo.adjustState,
                        onAdjustValuesChange = { newState ->
                            selectedAdjustValue.value = newState
                        }
                    )
                }
            }
        }
    }

}

/**
 * Renders the item row, the selected item's label and its editor, all driven by the shared
 * selection and a remembered copy of initialAdjustState. Every editor writes a new copy of that
 * state with one part replaced, and the effect below passes each new copy to onAdjustValuesChange.
 */
@Composable
fun AdjustBottomSheetContent(
    initialAdjustState: AdjustState,
    onAdjustValuesChange: (AdjustState) -> Unit
) {
    // Holds the whole AdjustState being edited. It is initialised once, and later
    // changes to initialAdjustState are ignored.
    val editedAdjustState = remember {
        // Under the default structural-equality policy, writing a value equal to the current one
        // notifies no reader and does not restart the effect below.
        mutableStateOf(initialAdjustState)
    }

    // The initial scroll index is taken only on first composition. Later selection changes do not
    // scroll the row.
    val listState = rememberLazyListState(AdjustItem.allItems.indexOf(getSelectedAdjustItem()))

    // Keyed on the state value, so the initial state is reported too. Afterwards it reports each
    // new state that is not equal to the previous one, and it runs after composition rather than
    // inside the write.
    LaunchedEffect(editedAdjustState.value) {
        onAdjustValuesChange(editedAdjustState.value)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Its initial index comes from indexOf, which gives -1 for an item outside
        // AdjustItem.allItems, so the shared selection is expected to be one of those items.
        LazyRow(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 12.dp)
        ) {
            // allItems sets both the order of the cells and the index used for the initial scroll,
            // so the two stay consistent.
            items(AdjustItem.allItems) { adjustItem ->
                Column(
                    modifier = Modifier.width(60.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The transparent dot still takes its 5dp, so selected and unselected columns
                    // stay aligned.
                    Spacer(
                        Modifier
                            .size(5.dp)
                            .circleClip()
                            .background(
                                if (getSelectedAdjustItem() == adjustItem) AppColors.accent else Color.Transparent
                            )
                    )
                    // Clipping before clickable keeps the touch ripple circular. The outer 4dp
                    // padding sits outside the tinted background.
                    Box(
                        Modifier
                            .circleClip()
                            .clickable { setSelectedAdjustItem(adjustItem) }
                            .padding(4.dp)
                            .background(
                                if (getSelectedAdjustItem() == adjustItem) Color(0x1A7977FD) else Color.Transparent,
                                CircleShape
                            )
                            .padding(1.dp)
                    ) {
                        // Fixes the cell size: 40dp plus 1dp and 4dp of padding per side gives a
                        // 50dp circle inside the 60dp column. The ring's 2dp stroke is centred on
                        // the 20dp radius, so it reaches 1dp past the canvas, into the 1dp
                        // padding.
                        Canvas(Modifier.size(40.dp)) {
                            // The progress below divides by maxValue minus defaultValue, so a
                            // slider item whose maximum equals its default gives an infinite or
                            // NaN sweep. The arc uses the same 2dp stroke as this ring and is
                            // drawn on top of it.
                            drawCircle(
                                color = if (getSelectedAdjustItem() == adjustItem) Color(0x337977FD) else Color(0x4DC8C8C8),
                                radius = size.minDimension / 2,
                                style = Stroke(width = 2.dp.toPx())
                            )
                            // Only slider items show a value arc. Categories keep just the outline
                            // circle.
                            if (adjustItem is AdjustSliderItem) {
                                // Share of the range from the neutral value to the maximum; negative below neutral
                                val progress = (adjustItem.read(editedAdjustState.value) - adjustItem.defaultValue) /
                                    (adjustItem.maxValue - adjustItem.defaultValue)
                                // Sweeps clockwise from 12 o'clock for positive progress and
                                // counterclockwise for negative. Example: default 0, max 100,
                                // value 50 gives 0.5 and a 180° sweep; value -25 gives -0.25 and a
                                // -90° sweep in the negative color. Below neutral it is scaled by
                                // the upper span, so it reaches -1 only when minValue mirrors
                                // maxValue.
                                drawArc(
                                    color = if (progress < 0f) AppColors.accentNegative else AppColors.accent,
                                    startAngle = -90f,
                                    sweepAngle = progress * 360f,
                                    useCenter = false,
                                    size = size,
                                    style = Stroke(width = 2.dp.toPx())
                                )
                            }
                        }
                        // Drawn over the canvas and centred in the 50dp circle. Its tint follows
                        // the same shared selection as the dot and the ring.
                        Icon(
                            painter = painterResource(adjustItem.icon),
                            contentDescription = stringResource(adjustItem.label),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.Center),
                            tint = if (adjustItem == getSelectedAdjustItem()) AppColors.accent else AppColors.iconInactive
                        )
                    }
                }
            }
        }
        // Follows the shared selection, like the highlighted item in the row.
        Text(
            text = stringResource(getSelectedAdjustItem().label),
            modifier = Modifier.padding(top = 10.dp),
            color = AppColors.textPrimary
        )
        // Keyed on the selected item, so switching items cross-fades the editors over 200ms.
        AnimatedContent(
            targetState = getSelectedAdjustItem(),
            modifier = Modifier,
            transitionSpec = {
                fadeIn(tween(200)) togetherWith fadeOut(tween(200))
            }, label = "",
            content = { targetState ->
                when (targetState) {
                    is AdjustSliderItem -> {
                        // A snapshot of the edited state for this composition. The change callback
                        // reads editedAdjustState.value afresh, so it copies the latest state
                        // rather than this snapshot.
                        val selectedAdjustValue = editedAdjustState.value
                        // Read from the current edited state, so the slider shows earlier edits
                        // when the user returns to this item.
                        val currentValue = targetState.read(selectedAdjustValue)
                        // Takes its range from the item's minValue and maxValue. Every change
                        // writes a new copy into editedAdjustState, which recomposes this slider
                        // with the value read back and, through the effect above, updates the
                        // parent.
                        SeekBar(
                            "",
                            currentValue,
                            targetState.minValue,
                            targetState.maxValue,
                            1.0f
                        ) { value ->
                            editedAdjustState.value = when (targetState) {
                                // The when is an expression with no else, so each new
                                // AdjustSliderItem needs its own branch here. Each branch replaces
                                // exactly one field and keeps the rest.
                                AdjustSliderItem.Exposure -> editedAdjustState.value.copy(exposure = value)
                                AdjustSliderItem.Contrast -> editedAdjustState.value.copy(contrast = value)
                                AdjustSliderItem.Brightness -> editedAdjustState.value.copy(brightness = value)
                                AdjustSliderItem.Saturation -> editedAdjustState.value.copy(saturation = value)
                                AdjustSliderItem.Warmth -> editedAdjustState.value.copy(warmth = value)
                                AdjustSliderItem.Shadow -> editedAdjustState.value.copy(shadow = value)
                                AdjustSliderItem.Highlight -> editedAdjustState.value.copy(highlight = value)
                                // Sharpen is the only item whose field has a different name:
                                // sharpness.
                                AdjustSliderItem.Sharpen -> editedAdjustState.value.copy(sharpness = value)
                                AdjustSliderItem.Vibrance -> editedAdjustState.value.copy(vibrance = value)
                                AdjustSliderItem.Grain -> editedAdjustState.value.copy(grain = value)
                                AdjustSliderItem.Tint -> editedAdjustState.value.copy(tint = value)
                                AdjustSliderItem.Fade -> editedAdjustState.value.copy(fade = value)
                                AdjustSliderItem.Vignette -> editedAdjustState.value.copy(vignette = value)
                                AdjustSliderItem.Lux -> editedAdjustState.value.copy(lux = value)
                            }
                        }
                    }

                    // Replaces the whole colorState, including the tint and curves that the Color
                    // and Curves editors change.
                    AdjustCategory.HSL -> {
                        // Despite its name, this holds the whole colorState, and the editor's
                        // result replaces it as is. The tint and curves therefore come back only
                        // as the editor returns them.
                        val hslState = editedAdjustState.value.colorState
                        // onStateChange replaces colorState inside the latest edited state and
                        // keeps every slider value and the dust settings.
                        AdjustHSLEditor(
                            state = hslState,
                            onStateChange = { newHsl ->
                                editedAdjustState.value = editedAdjustState.value.copy(
                                    colorState = newHsl
                                )
                            }
                        )
                    }

                    // Background and value are written together in one copy, so the two fields
                    // never get out of step.
                    AdjustCategory.Dust -> {
                        // Both values are read from the same state, so the editor starts from a
                        // matching pair.
                        val dustState = editedAdjustState.value.dustBackground
                        val dustValue = editedAdjustState.value.dustValue
                        AdjustDustEditor(
                            dustBackground = dustState,
                            value = dustValue,
                            onChanged = { newDustState,newDustValue ->
                                editedAdjustState.value = editedAdjustState.value.copy(
                                    dustBackground = newDustState,
                                    dustValue = newDustValue
                                )
                            }
                        )

                    }

                    AdjustCategory.Color -> {
                        // Only tintState inside colorState is replaced. HSL and curves are kept.
                        val colorState = editedAdjustState.value.colorState.tintState
                        // The callback rebuilds colorState from editedAdjustState.value at call
                        // time, so HSL and curve edits made since this composition are kept.
                        AdjustColorTintEditor(
                            colorTintState = colorState,
                            onChanged = { newColorState ->
                                editedAdjustState.value =
                                    editedAdjustState.value.copy(
                                        colorState = editedAdjustState.value.colorState.copy(
                                            tintState = newColorState
                                        )
                                    )
                            }
                        )
                    }
                    // Each curves edit rebuilds colorState and then the whole AdjustState, keeping
                    // the HSL and tint values.
                    AdjustCategory.Curves ->{
                        // Holds the points for all four channels; the editor reports one channel
                        // at a time.
                        val curves = editedAdjustState.value.colorState.curves
                        // Only the list for the reported channel is replaced. For Red,
                        // redCurvePoints becomes points and the other three keep their current
                        // values, read at call time. A channel other than these four rebuilds the
                        // same curves.
                        AdjustCurvesEditor(
                            curves,
                            onCurvesChange = {channel, points ->
                                val updatedState = editedAdjustState.value.colorState.curves.copy(
                                    blackWhiteCurvePoints = if (channel == CurveChannel.BlackWhite) points
                                        else editedAdjustState.value.colorState.curves.blackWhiteCurvePoints,
                                    redCurvePoints = if (channel == CurveChannel.Red) points
                                        else editedAdjustState.value.colorState.curves.redCurvePoints,
                                    greenCurvePoints = if (channel == CurveChannel.Green) points
                                        else editedAdjustState.value.colorState.curves.greenCurvePoints,
                                    blueCurvePoints = if (channel == CurveChannel.Blue) points
                                        else editedAdjustState.value.colorState.curves.blueCurvePoints
                                )
                            editedAdjustState.value = editedAdjustState.value.copy(
                                colorState = editedAdjustState.value.colorState.copy(
                                    curves = updatedState
                                )
                            )
                            }
                        )

                    }

                    else -> {}
                }
            }
        )
    }
}

/**
 * Reads inside composition subscribe to the shared state, so a change recomposes every reader in
 * both composables.
 */
private fun getSelectedAdjustItem(): AdjustItem {
    return selectedAdjustState.value
}

private fun setSelectedAdjustItem( adjustItem: AdjustItem){
    // A plain snapshot write: from a click handler it schedules recomposition of every reader, and
    // setting an item equal to the current one notifies nobody.
    selectedAdjustState.value = adjustItem
}



/**
 * Composable because it reads LocalView. The result can be null when no Activity is in the view's
 * context chain.
 */
@Composable
fun getActivityWindow(): Window? {
    // Starts from the context of the view this composable sits in and walks outward to an
    // Activity; inside the Dialog this is the dialog's own view.
    return LocalView.current.context.findActivityWindow()
}

/**
 * Activity is itself a ContextWrapper, so it must be matched first. Otherwise, base contexts are
 * unwrapped until an Activity is found or the chain ends.
 */
private fun Context.findActivityWindow(): Window? =
    when (this) {
        is Activity -> window
        is ContextWrapper -> baseContext.findActivityWindow()
        else -> null
    }
