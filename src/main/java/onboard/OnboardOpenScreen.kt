/*
 * Renders an onboarding screen inside BaseScreen with an empty top bar. An upper area fills the
 * leftover height with a background image and a centred title and highlighted line. A padded
 * bottom area shows one BackgroundOpen card. The open flag only picks that card's image and
 * strings, and both variants call the same action when tapped.
 */
package onboard

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.base.BaseScreen
import app.resources.DrawableIds
import app.resources.ResourceIds
import theme.HighlightColor
import theme.textStyle
import androidx.compose.foundation.layout.statusBarsPadding
import app.onboard.ui.BackgroundOpen

/**
 * The opt-in covers basicMarquee, the experimental modifier used on the title.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardOpen(
    open: Boolean,
    action: () -> Unit = {}
) {
    BaseScreen(topBar = {}) {
        Column(
            modifier = Modifier.fillMaxSize().background(Color.Transparent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A Column measures unweighted children first, so the bottom card takes its natural
            // height and weight(1f) gives this box everything left. statusBarsPadding keeps the
            // title below the status bar.
            Box(
                modifier = Modifier.fillMaxWidth().weight(1f).statusBarsPadding()
            ) {
                // matchParentSize sizes the image to the box without changing the box's own size.
                // FillHeight keeps the aspect ratio, so the image's width can overflow or fall
                // short of the box.
                Image(
                    painter = painterResource(DrawableIds.onboardBackground),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillHeight
                )

                // Title block centered over the background image
                Column(
                    modifier = Modifier.align(Alignment.Center),
                    verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The width is capped at 200dp, so a longer title scrolls as a marquee that
                    // repeats almost without end, while a shorter one stays still.
                    Text(
                        text = stringResource(ResourceIds.onboardTitle),
                        modifier = Modifier
                            .widthIn(max = 200.dp)
                            .basicMarquee(iterations = Int.MAX_VALUE),
                        style = textStyle(32, 700)
                    )

                    Text(
                        buildAnnotatedString {
                            // Converting to a SpanStyle keeps only character-level attributes such
                            // as size, weight and colour, with the colour replaced by
                            // HighlightColor.
                            withStyle(textStyle(40, 600).copy(color = HighlightColor).toSpanStyle()) {
                                append(stringResource(ResourceIds.onboardHighlight))
                            }
                        }
                    )
                }
            }

            // The insets are 15dp on each side and 20dp at the bottom.
            Box(
                modifier = Modifier.padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
            ) {
                if (open) {
                    // Both branches pass the same action, so only the resources differ between the
                    // open and closed states.
                    BackgroundOpen(
                        painterRes = DrawableIds.openImage,
                        titleRes = ResourceIds.openButtonText,
                        subtitleRes = ResourceIds.openSubText,
                        onClick = { action() }
                    )
                } else {
                    BackgroundOpen(
                        painterRes = DrawableIds.closedImage,
                        titleRes = ResourceIds.closedButtonText,
                        subtitleRes = ResourceIds.closedSubText,
                        onClick = { action() }
                    )
                }
            }
        }
    }
}
