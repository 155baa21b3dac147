/*
 * Holds one full-screen onboarding background: a tinted circle drawn behind a cropped background
 * image, kept clear of the navigation bar and a 30dp bottom margin.
 */
package onboard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds

/**
 * As a val on an object, the lambda is created once and shared by every caller. It reads no state,
 * so recomposition only repeats the same drawing. The horizontal centre is computed in Double,
 * because of the division by 4.95, and converted back to Float. The vertical centre and the radius
 * stay in Float throughout.
 */
object OnboardComposableSingletons {
    /**
     * Padding comes before drawBehind, so size excludes the nav bar and bottom 30dp. Example: a
     * 1080×2400 area gives a centre of (654.5, 400) and radius 1600, so the circle spills past the
     * edges.
     */
    val onboardContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
                .padding(bottom = 30.dp)
                .drawBehind {
                    // Decorative circle behind the onboarding image
                    drawCircle(
                        color = Color(0xFFEDECFF),
                        radius = size.height * 2 / 3,
                        center = Offset(
                            x = (size.width * 3 / 4.95).toFloat(),
                            y = size.height * 1 / 6,
                        )
                    )
                },
            contentAlignment = Alignment.Center
        ) {
            // The image is drawn over the circle, so the circle shows only through transparent
            // pixels. Crop fills the box and clips the overflow.
            Image(
                painter = painterResource(DrawableIds.onboardBackground), contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
