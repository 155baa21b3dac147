/*
 * Lets the user pick a dust background from a horizontal row of tiles and set its strength on a
 * slider below them. Both controls report through the single onChanged callback. A tile tap sends
 * the new background with 0, and a slider move sends the displayed background with the new value.
 * The composables keep no state of their own, so the caller must feed dustBackground and value
 * back in before the highlighted tile or the slider position changes.
 */
package app.curves

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTextStyles
import model.DustBackground
import app.ui.modifier.clipRounded
import app.ui.component.SeekBar

/**
 * Reports the chosen background together with its strength. The strength is on a -100..100 scale,
 * and 0 sits in the middle.
 */
@Composable
fun AdjustDustEditor(
  dustBackground: DustBackground,
  value: Float,
  onChanged: (DustBackground, Float) -> Unit
) {
  // Only the top edge is padded. The 12dp gap separates the tile row from the slider area, and the
  // row supplies its own side padding.
  Column(
    modifier = Modifier.padding(top = 16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)
  ) {
    // The row scrolls horizontally and composes tiles lazily. The 16dp content padding lets the
    // first and last tile sit away from the screen edge while the row itself still spans the full
    // width.
    LazyRow(
      contentPadding = PaddingValues(horizontal = 16.dp),
      horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
      // All tiles come from the helper below. It is the only place where a tap turns into an
      // onChanged call.
      dustBackgroundItems(dustBackground, onChanged)
    }
    // Keyed on the background, so switching background crossfades the slider. Each slider reports
    // changes for the background it was composed with.
    AnimatedContent(
      targetState = dustBackground,
      transitionSpec = { dustTransitionSpec() },
      label = ""
    ) { target ->
      // The slider stays in the layout but is hidden while no dust background is chosen.
      Box(
        modifier = Modifier.alpha(if (target == DustBackground.None) 0f else 1f)
      ) {
        // With step 1 the value only takes whole numbers. The 0 used when switching background is
        // the slider's midpoint.
        SeekBar(
          value = value,
          startIndex = -100f,
          maxIndex = 100f,
          stepAdjuster = 1f,
          onSeekValueChanged = { onChanged(target, it) },
        )
      }
    }
  }
}

/**
 * Fade-in and fade-out run at the same time, giving a crossfade.
 */
private fun dustTransitionSpec(): ContentTransform {
  // fadeIn and fadeOut run with their default animation specs. The outgoing and incoming slider
  // are both on screen while the animation runs.
  return fadeIn() togetherWith fadeOut()
}

/**
 * Adds the tiles to the enclosing LazyRow. The current dustBackground is captured for both the
 * highlight and the tap check, so a stale value from the caller would highlight and block the
 * wrong tile.
 */
private fun LazyListScope.dustBackgroundItems(
  dustBackground: DustBackground,
  onChanged: (DustBackground, Float) -> Unit
) {
  // One tile per enum entry, in declaration order, including None.
  items(DustBackground.entries) {
    // Equality with the single current value means exactly one tile is highlighted at a time,
    // which is None when nothing is chosen.
    val selected = dustBackground == it
    // Arguments are positional: the entry, its selected flag, then the tap handler. Tapping the
    // already selected tile does nothing, so its strength is never reset by a repeat tap.
    DustBackgroundContent(
      it,
      selected,
      {
        // Picking another background starts it again from zero.
        if (dustBackground != it) onChanged(it, 0f)
      }
    )
  }
}

/**
 * The opt-in covers basicMarquee on the label.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DustBackgroundContent(dustBackground: DustBackground, selected: Boolean, onClick: () -> Unit) {
  // The column is fixed at 80dp, the same width as the tile image, so any label wider than the
  // tile has to scroll. Every tile image, selected or not, passes through ColorFilter.tint with
  // black. Selection is therefore shown only by the border width and colour and by the label
  // style, which all switch on the same selected flag.
  Column(
    Modifier.width(80.dp),
    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Modifier order matters here. Clipping comes before clickable, so the ripple stays inside the
    // rounded 12dp corners. The border is drawn before the padding, so it sits on the 80dp tile
    // edge. The padding insets only None's image, to 32dp (80 minus 2×24).
    Image(
      painterResource(dustBackground.imageRes),
      stringResource(dustBackground.nameRes),
      contentScale = ContentScale.Crop,
      colorFilter = ColorFilter.tint(Color.Black),
      modifier = Modifier
        .size(80.dp)
        .clipRounded(12.dp)
        .clickable(onClick = onClick)
        .border(
          if (selected) 2.dp else 1.dp,
          if (selected) AppColors.primary else AppColors.border,
          RoundedCornerShape(12.dp)
        )
        .padding(if (dustBackground == DustBackground.None) 24.dp else 0.dp)
    )
    // Names wider than 80dp stay on one line and keep scrolling for as long as they are shown.
    Text(
      text = stringResource(dustBackground.nameRes),
      modifier = Modifier.basicMarquee(iterations = Int.MAX_VALUE),
      color = if (selected) AppColors.primary else AppColors.textSecondary,
      textAlign = TextAlign.Center,
      maxLines = 1,
      style = if (selected) AppTextStyles.labelSelected else AppTextStyles.label
    )
  }
}
