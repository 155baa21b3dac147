/*
 * Shows a color-fill editor in a bottom sheet, with a solid tab and a two-ended gradient tab, both
 * built on the skydoves HSV wheel. A wheel change flows upward: the tab updates its own Long
 * state, HSLColorPickerBottomSheetContent wraps the value in a fill of the current tab's type, and
 * the sheet stores that fill and forwards it through onUpdate at once. Confirm reports the stored
 * fill; any other dismissal reports the fill the sheet opened with. The small getter and setter
 * functions are the only way the composables touch their MutableState objects.
 */
package app.bottomsheet

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.brush.Brush as ColorFill
import app.ui.modifier.clickableItem
import app.ui.modifier.colorBackground
import app.ui.modifier.cornerClip
import app.ui.modifier.roundedClip
import app.resources.R
import bottomsheet.BaseEditBottomSheet
import app.theme.AppColors
import app.theme.AppTextStyles
import com.github.skydoves.colorpicker.compose.ColorPickerController
import com.github.skydoves.colorpicker.compose.HsvColorPicker
import com.github.skydoves.colorpicker.compose.rememberColorPickerController

/**
 * BaseEditBottomSheet always receives isVisible = true, so the sheet is hidden by removing it from
 * composition rather than through the sheet's own flag. onUpdate fires on every wheel change for a
 * live preview, and onConfirm fires once on close.
 */
@Composable
public fun HSLColorPickerBottomSheet(
  visible: Boolean,
  onDismissRequest: () -> Unit,
  initialColor: ColorFill,
  onUpdate: (ColorFill) -> Unit,
  onConfirm: (ColorFill) -> Unit,
): Unit {
  // All sheet state lives inside this branch and is discarded each time visible becomes false.
  if (visible) {
    // Captured once per opening. While the sheet stays visible, changes to initialColor are
    // ignored. Hiding it drops this state, so the next opening captures the new value.
    val openedColor: ColorFill = remember { initialColor }

    // Holds the latest edited fill. Confirm reports this value, and dismissal reports
    // openedColor.
    val colorState: MutableState<ColorFill> = remember { mutableStateOf(value = openedColor) }

    // Confirm calls the caller's onDismissRequest directly, not this sheet's dismiss lambda, so
    // the restore in that lambda never overwrites the confirmed fill.
    BaseEditBottomSheet(
      isVisible = true,
      // Dismissing the sheet restores the color it was opened with
      onDismissRequest = {
        onConfirm(openedColor)
        onDismissRequest()
      },
      title = stringResource(id = R.string.color_picker_title),
      header = {
        val confirmIcon: Painter = painterResource(id = R.drawable.ic_confirm)

        val confirmDescription: String = stringResource(id = R.string.content_description_confirm)

        val modifier: Modifier = Modifier.size(size = 24.dp)

        Icon(
          painter = confirmIcon,
          contentDescription = confirmDescription,
          modifier = modifier.clickableItem(onClick = {
            onConfirm(getColor(colorState))
            onDismissRequest()
          }),
          tint = AppColors.iconTint,
        )
      },
      scrimColor = Color.Transparent,
    ) {
      // The tab that is shown leaves composition on a tab switch, and its remembered state is then
      // reseeded from the latest fill passed here. Switching back to solid after editing a
      // gradient therefore starts from the gradient's start color.
      HSLColorPickerBottomSheetContent(initialColor = getColor(colorState), onUpdate = { color ->
        setColor(colorState, color)
        onUpdate(color)
      })
    }
  }
}

/**
 * Holds no copy of the fill apart from the tab flag. It reads initialColor on each recomposition
 * and reports every change through onUpdate, wrapped in the fill type of the tab on show.
 */
@Composable
public fun HSLColorPickerBottomSheetContent(initialColor: ColorFill, onUpdate: (ColorFill) -> Unit):
    Unit {
  // Seeded only from the first fill. Tapping a tab only flips this flag and emits nothing, so the
  // reported fill keeps its old type until a color is picked on the new tab.
  val isSolid: MutableState<Boolean> = remember { mutableStateOf(value = initialColor is
      ColorFill.SolidColor) }

  // Full width for the tab row, so the two weighted tab columns split it evenly.
  val modifier: Modifier = Modifier.fillMaxWidth()

  // animateContentSize animates the height change when the tabs switch or a gradient wheel opens
  // or closes.
  Column(
    modifier = Modifier.animateContentSize().background(color = Color.White).padding(bottom = 16.dp),
    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Row(
      modifier = modifier,
      horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Equal weights give each tab half of the row, whatever the lengths of the labels.
      Column(
        modifier = Modifier.weight(1f),
      ) {
        // clickable comes before padding, so the whole padded label area selects the tab, not just
        // the text.
        Text(
          text = stringResource(id = R.string.solid_color_tab),
          style = if (isSolidSelected(isSolid)) AppTextStyles.emphasizedText else AppTextStyles.bodyText,
          modifier = Modifier.fillMaxWidth().clickable { selectSolidTab(isSolid) }.padding(12.dp),
          color = if (isSolidSelected(isSolid)) AppColors.accent else AppColors.inactiveText,
          textAlign = TextAlign.Center,
        )

        // A 2 dp underline that uses the accent color under the selected tab and a neutral line
        // under the other.
        Spacer(
          modifier = Modifier.fillMaxWidth().height(2.dp)
              .background(color = if (isSolidSelected(isSolid)) AppColors.accent else AppColors.inactiveLine),
        )
      }

      Column(
        modifier = Modifier.weight(1f),
      ) {
        // Mirrors the solid tab with the condition negated, so exactly one tab is styled as
        // selected.
        Text(
          text = stringResource(id = R.string.gradient_color_tab),
          style = if (!isSolidSelected(isSolid)) AppTextStyles.emphasizedText else AppTextStyles.bodyText,
          modifier = Modifier.fillMaxWidth().clickable { selectGradientTab(isSolid) }.padding(12.dp),
          color = if (!isSolidSelected(isSolid)) AppColors.accent else AppColors.inactiveText,
          textAlign = TextAlign.Center,
        )

        Spacer(
          modifier = Modifier.fillMaxWidth().height(2.dp)
              .background(color = if (!isSolidSelected(isSolid)) AppColors.accent else AppColors.inactiveLine),
        )
      }
    }

    // A gradient shown as solid keeps only its start color.
    if (isSolidSelected(isSolid)) {
      // The when has no else branch and compiles only because these two subtypes cover ColorFill,
      // so a new fill type must be handled here and in both when expressions below.
      SolidColorTab(
        initialColor = when (initialColor) {
          is ColorFill.GradientColor -> initialColor.startColor
          is ColorFill.SolidColor -> initialColor.color
        },
        onUpdate = { color -> emitSolidColor(onUpdate, color) },
      )
    } else {
      // A solid fill opened as a gradient uses the same color for both ends, so the preview starts
      // flat.
      GradientColorTab(
        startColor = when (initialColor) {
          is ColorFill.GradientColor -> initialColor.startColor
          is ColorFill.SolidColor -> initialColor.color
        },
        endColor = when (initialColor) {
          is ColorFill.GradientColor -> initialColor.endColor
          is ColorFill.SolidColor -> initialColor.color
        },
        onColorChange = { start, end -> emitGradientColor(onUpdate, start, end) },
      )
    }
  }
}

/**
 * Colors are ARGB values packed in a Long. The tab owns the value being edited and reports every
 * wheel change through onUpdate.
 */
@Composable
public fun SolidColorTab(
  initialColor: Long,
  onUpdate: (Long) -> Unit,
  modifier: Modifier = Modifier,
): Unit {
  // Seeded once while this tab stays composed. After that it changes only through picker
  // callbacks, and a new initialColor is ignored.
  val colorState: MutableLongState = remember { mutableLongStateOf(initialColor) }

  // Remembered, so the wheel's selector position survives recomposition while this tab stays
  // composed.
  val controller: ColorPickerController = rememberColorPickerController()

  controller.wheelRadius = 6.dp

  Column(
    modifier = modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // The value is stored before onUpdate is called, so the indicator below and the value sent up
    // agree. For example, pure red arrives from toArgb() as -65536 and is passed up as -65536L.
    HsvColorPicker(modifier = Modifier.padding(vertical = 16.dp).size(size = 155.dp), controller =
        controller, onColorChanged = { envelope ->
      setSolidColor(colorState, envelope.color.toArgb().toLong())
      onUpdate(getSolidColor(colorState))
    }, initialColor =
        Color(getSolidColor(colorState)))

    // toArgb().toLong() sign-extends, so an opaque color is stored as a negative Long.
    // ColorIndicator masks each channel to 0xFF, so the hex text is unaffected.
    ColorIndicator(color = getSolidColor(colorState), modifier = Modifier.padding(horizontal =
        16.dp))
  }
}

/**
 * Edits the two ends of the gradient with separate wheels, at most one open at a time, and reports
 * the pair after every change.
 */
@Composable
public fun GradientColorTab(
  startColor: Long,
  endColor: Long,
  onColorChange: (Long, Long) -> Unit,
  modifier: Modifier = Modifier,
): Unit {
  // Both ends are seeded once, like the solid tab. Each picker callback emits both ends, and the
  // end that was not touched keeps its current value.
  val start: MutableLongState = remember { mutableLongStateOf(startColor) }

  val end: MutableLongState = remember { mutableLongStateOf(endColor) }

  // Each end has its own controller, so each wheel keeps its own selector position.
  val startPickerController: ColorPickerController = rememberColorPickerController()

  startPickerController.wheelRadius = 6.dp

  val endPickerController: ColorPickerController = rememberColorPickerController()

  endPickerController.wheelRadius = 6.dp

  // Both wheels start closed, and only taps on the indicators change these flags.
  val startPickerVisible: MutableState<Boolean> = remember { mutableStateOf(value = false) }

  val endPickerVisible: MutableState<Boolean> = remember { mutableStateOf(value = false) }

  Column(modifier = modifier.fillMaxWidth(),) {
    // Preview bar of the current gradient
    Spacer(
      modifier = Modifier.padding(horizontal = 16.dp).padding(top = 16.dp).fillMaxWidth()
          .height(16.dp).roundedClip()
          .background(brush = Brush.horizontalGradient(listOf(Color(getStartColor(start)), Color(getEndColor(end))))),
    )

    Text(
      text = stringResource(id = R.string.gradient_colors_label),
      modifier = Modifier.padding(start = 16.dp, top = 16.dp),
      style = AppTextStyles.bodyText,
      color = AppColors.secondaryText,
    )

    // Tapping the start swatch toggles its wheel through toggleStartPicker, which also closes the
    // end wheel.
    ColorIndicator(
      color = getStartColor(start),
      modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp)
          .clickable { toggleStartPicker(startPickerVisible, endPickerVisible) },
    )

    // A hidden picker leaves composition. When it reopens it takes its initial color from the
    // current start value, not from startColor.
    AnimatedVisibility(visible = startPickerVisible.value, modifier = Modifier.align(Alignment.CenterHorizontally)) {
      // Writes only start. The end sent with it is read from its state, and the preview bar
      // redraws because it reads both states.
      HsvColorPicker(modifier = Modifier.padding(16.dp).size(size = 155.dp),
          controller = startPickerController, onColorChanged = { envelope ->
        setStartColor(start, envelope.color.toArgb().toLong())
        onColorChange(getStartColor(start), getEndColor(end))
      }, initialColor = Color(getStartColor(start)))
    }

    // Works like the start swatch, toggling the end wheel through toggleEndPicker.
    ColorIndicator(
      color = getEndColor(end),
      modifier = Modifier.padding(horizontal = 16.dp).padding(top = 8.dp)
          .clickable { toggleEndPicker(startPickerVisible, endPickerVisible) },
    )

    AnimatedVisibility(visible = endPickerVisible.value, modifier = Modifier.align(Alignment.CenterHorizontally)) {
      // Mirrors the start wheel: it writes only end, then emits both ends in start, end order.
      HsvColorPicker(modifier = Modifier.padding(16.dp).size(size = 155.dp),
          controller = endPickerController, onColorChanged = { envelope ->
        setEndColor(end, envelope.color.toArgb().toLong())
        onColorChange(getStartColor(start), getEndColor(end))
      }, initialColor = Color(getEndColor(end)))
    }
  }
}

/**
 * These accessors only read or write the given state. A read made during composition subscribes
 * that composable, so a later write recomposes it.
 */
internal fun getColor(state: MutableState<ColorFill>): ColorFill {

  return state.value
}

internal fun setColor(state: MutableState<ColorFill>, value: ColorFill) {

  state.value = value
}

internal fun getSolidColor(state: MutableLongState): Long {

  return state.longValue
}

internal fun setSolidColor(state: MutableLongState, value: Long) {

  state.longValue = value
}

internal fun getStartColor(state: MutableLongState): Long {

  return state.longValue
}

internal fun setStartColor(state: MutableLongState, value: Long) {

  state.longValue = value
}

internal fun getEndColor(state: MutableLongState): Long {

  return state.longValue
}

internal fun setEndColor(state: MutableLongState, value: Long) {

  state.longValue = value
}

internal fun isStartPickerVisible(state: MutableState<Boolean>): Boolean {

  return state.value
}

internal fun setStartPickerVisible(state: MutableState<Boolean>, value: Boolean) {

  state.value = value
}

internal fun isEndPickerVisible(state: MutableState<Boolean>): Boolean {

  return state.value
}

internal fun setEndPickerVisible(state: MutableState<Boolean>, value: Boolean) {

  state.value = value
}

/**
 * Selecting the tab already shown writes the same value again, and nothing changes on screen.
 */
internal fun selectSolidTab(isSolid: MutableState<Boolean>) {
  setSolidSelected(isSolid, true)
}

internal fun selectGradientTab(isSolid: MutableState<Boolean>) {
  setSolidSelected(isSolid, false)
}

/**
 * Each solid change is reported as a new SolidFill, replacing any gradient the caller held.
 */
internal fun emitSolidColor(onUpdate: (ColorFill) -> Unit, color: Long) {
  // For example, pure red passes -65536L, which is 0xFFFF0000 sign-extended, and emits
  // SolidColor(color = -65536L).
  onUpdate(ColorFill.SolidColor(color = color))
}

/**
 * Each change is reported as a new GradientColor holding both ends.
 */
internal fun emitGradientColor(onUpdate: (ColorFill) -> Unit, start: Long, end: Long) {
  // For example, a blue start and a red end emit GradientColor(startColor = blue, endColor = red),
  // which the preview bar draws from left to right.
  onUpdate(ColorFill.GradientColor(startColor = start, endColor = end))
}

/**
 * Keeps at most one picker open. Opening the start picker closes the end picker, and tapping the
 * start indicator again closes it.
 */
internal fun toggleStartPicker(startVisible: MutableState<Boolean>,
    endVisible: MutableState<Boolean>) {
  // Trace: with start open and end closed, a tap on the start indicator leaves both closed; a
  // second tap opens start again.
  setStartPickerVisible(startVisible, !isStartPickerVisible(startVisible))
  setEndPickerVisible(endVisible, false)
}

/**
 * Mirrors toggleStartPicker, with the end picker toggled and the start picker always closed.
 */
internal fun toggleEndPicker(startVisible: MutableState<Boolean>,
    endVisible: MutableState<Boolean>) {
  // Trace: with start open, a tap on the end indicator closes start and opens end; a second tap
  // closes end.
  setStartPickerVisible(startVisible, false)
  setEndPickerVisible(endVisible, !isEndPickerVisible(endVisible))
}

internal fun isSolidSelected(state: MutableState<Boolean>): Boolean {

  return state.value
}

internal fun setSolidSelected(state: MutableState<Boolean>, value: Boolean) {

  state.value = value
}

/**
 * Shows only RGB, and alpha is dropped. For example, 0xFF1A0B05 gives red "1a", green "b" padded
 * to "0b" and blue "5" padded to "05", which prints "1A0B05".
 */
@Composable
public fun ColorIndicator(color: Long, modifier: Modifier = Modifier): Unit {
  // RRGGBB hex of the color, each channel padded to two digits
  val hex: String = buildString {
    // Infix shr and and apply from left to right, so this is (color shr 16) and 0xFF, and the mask
    // also drops the sign bits. For -65536L, red is 0xFF and prints "ff", while green and blue are
    // 0 and print "0".
    val red = (color shr 16 and 0xFFL).toString(16)
    val green = (color shr 8 and 0xFFL).toString(16)
    val blue = (color and 0xFFL).toString(16)
    // A masked channel lies in 0..255, so toString(16) gives one or two lowercase digits and one
    // pad zero is enough. uppercase() then turns the example above into "FF0000".
    if (red.length == 1) {
      append("0")
    }
    append(red)
    if (green.length == 1) {
      append("0")
    }
    append(green)
    if (blue.length == 1) {
      append("0")
    }
    append(blue)
  }.uppercase()

  // A swatch, a 1 dp divider and the hex text, all inside one rounded outline.
  Row(
    modifier = modifier.border(1.dp, AppColors.outline, RoundedCornerShape(6.dp)),
    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Box(modifier = Modifier.padding(4.dp), contentAlignment = Alignment.Center) {
      // colorBackground receives the raw Long, including its sign-extended alpha bits.
      Spacer(modifier = Modifier.size(size = 24.dp).cornerClip(4.dp).colorBackground(color))
    }

    Spacer(modifier = Modifier.width(1.dp).height(32.dp).background(color = AppColors.outline))

    // weight(1f) gives the hex text whatever width the swatch and divider leave.
    Text(
      text = hex,
      modifier = Modifier.weight(1f).padding(horizontal = 16.dp),
      style = AppTextStyles.bodyText,
      color = AppColors.secondaryText,
    )
  }
}
