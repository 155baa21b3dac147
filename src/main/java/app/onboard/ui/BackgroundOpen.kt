/*
 * Renders a rounded, translucent onboarding card with an image, a title, a centred subtitle and a
 * pill-shaped outlined button. The caller passes three resource ids, and painterResource and
 * stringResource resolve them while composing. The onClick callback reaches only the button row's
 * clickable, so taps on the image or text do nothing.
 */
package app.onboard.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import app.resources.StringIds
import app.theme.AppColors
import app.theme.AppTextStyles

/**
 * basicMarquee on the title is an experimental foundation API, so this opt-in is needed for it to
 * compile.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun BackgroundOpen(
    painterRes: Int,
    titleRes: Int,
    subtitleRes: Int,
    onClick: () -> Unit = {},
) {
    // clip comes before background, so the fill takes the rounded 30dp shape. The colour literal
    // is above Int.MAX_VALUE, which makes it a Long in Kotlin; toInt keeps the same ARGB bits for
    // the Color(Int) overload.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .background(Color(0xCCF2F2FF.toInt()))
            .padding(vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image box is 35% of the card width and a fixed 140dp tall. FillHeight scales the
        // picture to that height and keeps its aspect ratio. A null contentDescription marks it as
        // decorative for accessibility.
        Image(
            painter = painterResource(painterRes),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.35f)
                .height(140.dp),
            contentScale = ContentScale.FillHeight,
        )
        Spacer(modifier = Modifier.fillMaxWidth())
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title is capped at 300dp wide. Longer text scrolls in a marquee, and
            // Int.MAX_VALUE iterations keep it repeating for as long as it is shown.
            Text(
                text = stringResource(titleRes),
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .basicMarquee(iterations = Int.MAX_VALUE),
                style = AppTextStyles.buildTextStyle(20, 600),
            )
            // Centre alignment applies to every wrapped line of a multi-line subtitle.
            Text(
                text = stringResource(subtitleRes),
                textAlign = TextAlign.Center,
                style = AppTextStyles.subtitle,
            )
            // Padding comes before height, so the row is 75dp tall with the top 25dp outside the
            // 50dp pill. clip and border both act on that inner pill. Because clickable follows
            // clip, the ripple and the touch area stay inside the circle shape.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp, bottom = 0.dp)
                    .height(50.dp)
                    .clip(CircleShape)
                    .background(Color.Transparent)
                    .border(1.5.dp, AppColors.buttonBorder, CircleShape)
                    .clickable(onClick = onClick),
                horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // copy keeps the shared button style but replaces its colour with the button-text
                // colour.
                Text(
                    text = stringResource(StringIds.privacy),
                    style = AppTextStyles.button.copy(color = AppColors.buttonText),
                )
                // The icon is tinted with a fixed colour and, having no description, is skipped by
                // screen readers.
                Icon(
                    painter = painterResource(DrawableIds.buttonIcon),
                    contentDescription = null,
                    tint = Color(0xFF7E7EC2),
                )
            }
        }
    }
}
