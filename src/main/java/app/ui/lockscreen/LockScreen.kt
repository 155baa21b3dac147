/*
 * Shows a lock prompt in one of two variants that differ only in their big image and title.
 * LockScreen maps the variant to a pair of resource ids and passes them, with the two callbacks
 * unchanged, to LockScreenContent. LockScreenContent centres a white card on the screen and places
 * a row of two equal-width pill buttons under it. The primary callback fires from both the card's
 * image and the primary button; the secondary callback fires only from the left button. Neither
 * composable keeps state, and all text and images come from resource ids.
 */
package app.ui.lockscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources.DrawableIds
import app.resources.ResourceIds
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.modifier.clipRounded

/**
 * Both branches pass the same callbacks, so adding a variant means adding a branch with its own
 * image and title ids.
 */
@Composable
fun LockScreen(
    variant: Int = 0,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // Only variants 0 and 1 render content; any other value shows nothing.
    when (variant) {
        0 -> LockScreenContent(
            iconRes = DrawableIds.lockScreenImageFirst,
            titleRes = ResourceIds.lockScreenTitleFirst,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick
        )
        1 -> LockScreenContent(
            iconRes = DrawableIds.lockScreenImageSecond,
            titleRes = ResourceIds.lockScreenTitleSecond,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick
        )
    }
}

/**
 * iconRes must be a drawable id and titleRes a string id, because painterResource and
 * stringResource resolve them during composition; the no-op defaults let the layout render without
 * handlers.
 */
@Composable
fun LockScreenContent(
    iconRes: Int,
    titleRes: Int,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {},
) {
    // The outer Box fills the screen and centres the column, so the card and buttons sit in the
    // middle vertically while their height follows their content.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            Column(modifier = Modifier.clipRounded(20.dp).background(Color.White)) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon tile is a fixed 32dp square, so the header text gets whatever width
                    // is left.
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clipRounded(8.dp)
                            .background(AppColors.lockIconBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image is the same 32dp as its tile, so it fills it; a null
                        // contentDescription leaves it out of accessibility announcements.
                        Image(
                            painter = painterResource(id = DrawableIds.lockScreenHeaderIcon),
                            contentDescription = null,
                            modifier = Modifier.size(32.dp)
                        )
                    }
                    // weight(1f) gives the text all the row width after the tile, and the start
                    // padding keeps it 12dp from the tile.
                    Text(
                        text = stringResource(id = ResourceIds.lockScreenHeader),
                        modifier = Modifier.weight(1f).padding(start = 12.dp),
                        style = AppTextStyles.headerText
                    )
                }
                // A 1dp-tall full-width Spacer painted with the divider colour acts as the rule
                // between header and title.
                Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppColors.dividerColor))
                // The explicit lineHeight takes precedence over any line height set in titleText.
                Text(
                    text = stringResource(id = titleRes),
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    lineHeight = 26.sp,
                    style = AppTextStyles.titleText,
                )
                // Tapping the large image runs the same onPrimaryClick as the primary button.
                Image(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                        .clickable { onPrimaryClick() }
                )
            }
            // The two weight(1f) buttons split the width left after the 14dp gap; on a 360dp-wide
            // screen the 16dp side paddings leave 328dp, so each button is (328 − 14) / 2 = 157dp.
            Row(
                modifier = Modifier.padding(top = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(14.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Clip comes before border, background and clickable, so the fill and touch ripple
                // stay inside the pill; a 100dp radius is clamped to half the button height,
                // giving fully round ends.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(100.dp))
                        .border(1.5.dp, Color(0xFFE9E9E9), RoundedCornerShape(100.dp))
                        .background(Color.White)
                        .clickable { onSecondaryClick() }
                ) {
                    Text(
                        text = stringResource(id = ResourceIds.lockScreenSecondaryAction),
                        modifier = Modifier.padding(vertical = 18.dp).align(Alignment.Center),
                        style = AppTextStyles.buttonText
                    )
                }
                Box(
                    modifier = Modifier
                        .clipRounded(100.dp)
                        .weight(1f)
                        .background(AppColors.primaryButtonBackground)
                        .clickable { onPrimaryClick() }
                ) {
                    // copy keeps every other attribute of buttonText and only sets the colour to
                    // white against primaryButtonBackground.
                    Text(
                        text = stringResource(id = ResourceIds.lockScreenPrimaryAction),
                        modifier = Modifier.padding(vertical = 18.dp).align(Alignment.Center),
                        style = AppTextStyles.buttonText.copy(color = Color.White)
                    )
                }
            }
        }
    }
}
