/*
 * Draws a loading placeholder for an ad banner: grey bars that mimic an icon, two title lines and
 * four text lines, with a white diagonal shine sweeping across them. The shared theme in
 * shimmerEffect sets the sweep, and LoadingAdsShimmer applies it through the shimmer modifier to
 * the whole box.
 */
package app.ads.banner

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.defaultShimmerTheme
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

/**
 * Each cycle waits 1000 ms and then sweeps for 1000 ms, so a band passes about every 2 seconds.
 * The transparent–white–transparent colours give the 300 dp band soft edges. SrcAtop paints the
 * band only where the placeholder has already drawn pixels.
 */
val shimmerEffect =
  defaultShimmerTheme.copy(
      animationSpec =
          infiniteRepeatable(
              animation = tween(durationMillis = 1000, delayMillis = 1000, easing = LinearEasing),
              repeatMode = RepeatMode.Restart,
          ),
      blendMode = BlendMode.SrcAtop,
      rotation = 15.0F, // Диагональный блик
      shaderColors =
          listOf(
              Color.White.copy(alpha = 0.0F),
              Color.White.copy(alpha = 0.6F),
              Color.White.copy(alpha = 0.0F),
          ),
      shaderColorStops = null,
      shimmerWidth = 300.dp,
  )

/**
 * The bars fill the box with matchParentSize, which does not add to the box's measured size, so
 * the caller's modifier must set the size. The content needs 200 dp of height (40 + 4 × 24 + 4 ×
 * 16) plus 32 dp of padding, 232 dp in all.
 */
@Composable
fun LoadingAdsShimmer(modifier: Modifier = Modifier) {
  // The shimmer comes before background and padding, so the sweep also covers the translucent
  // backdrop and the padded edge. ShimmerBounds.View sizes the animation to this box.
  Box(
      modifier =
          modifier
              .shimmer(
                  rememberShimmer(
                      shimmerBounds = ShimmerBounds.View,
                      theme = shimmerEffect,
                  )
              )
              .background(Color(0x88EEEEEE))
              .padding(16.dp),
      contentAlignment = Alignment.TopStart,
  ) {
    Column(
        modifier = Modifier.matchParentSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // TopRow: Иконка + Заголовки
      Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(16.dp),
          verticalAlignment = Alignment.CenterVertically,
      ) {
        // The icon placeholder is a 40 dp square with corners rounded at 20 percent of its size.
        Spacer(
            modifier =
                Modifier.size(40.dp)
                    .clip(RoundedCornerShape(20))
                    .background(Color(0xFFDDDDDD)),
        )
        // weight(1f) gives the title bars the width left after the icon and the 16 dp gap. Two 16
        // dp bars with an 8 dp gap add up to 40 dp, which matches the icon's height.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
          Spacer(
              modifier =
                  Modifier.height(16.dp)
                      .fillMaxWidth()
                      .background(Color(0xFFDDDDDD)),
          )
          Spacer(
              modifier =
                  Modifier.height(16.dp)
                      .fillMaxWidth()
                      .background(Color(0xFFDDDDDD)),
          )
        }
      }

      // Four 24 dp bars spaced 16 dp apart stand in for the body text.
      Spacer(
          modifier =
              Modifier.height(24.dp)
                  .fillMaxWidth()
                  .background(Color(0xFFDDDDDD)),
      )
      Spacer(
          modifier =
              Modifier.height(24.dp)
                  .fillMaxWidth()
                  .background(Color(0xFFDDDDDD)),
      )
      Spacer(
          modifier =
              Modifier.height(24.dp)
                  .fillMaxWidth()
                  .background(Color(0xFFDDDDDD)),
      )
      Spacer(
          modifier =
              Modifier.height(24.dp)
                  .fillMaxWidth()
                  .background(Color(0xFFDDDDDD)),
      )
    }
  }
}
