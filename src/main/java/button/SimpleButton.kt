/*
 * Draws two text buttons on a shared Row layout, at least 50 dp tall, with a centred label.
 * SimpleButton fills with a colour and dims when disabled. SimpleOutlineButton draws a
 * primary-coloured 1 dp CircleShape border instead. Both pass enabled straight to clickable, so a
 * disabled button ignores taps.
 */
package button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.theme.AppColors

import app.theme.AppTextStyles

import app.ui.modifier.clip

@Composable
fun SimpleButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    containerColor: Color = AppColors.PRIMARY_COLOR,
    enabled: Boolean = true,
) {
    // The caller's modifier comes first, so any padding it adds sits outside the click area. When
    // disabled, a half-transparent white layer is added after the container colour, lightening it
    // rather than replacing it.
    Row(
        modifier = modifier
            .heightIn(min = 50.dp)
            .clip()
            .clickable(
                enabled = enabled,
                onClick = { onClick() }
            )
            .background(
                color = containerColor
            ).then(
                // Dim the button while it is disabled
                if (!enabled)
                    Modifier.background(
                        color = Color.White.copy(alpha = 0.5f),
                    )
                else Modifier
            ),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label stays white whatever the containerColor or enabled state.
        Text(
            text,
            color = Color.White,
            style = AppTextStyles.ButtonText
        )
    }
}

/**
 * Has no disabled overlay, so a disabled outline button looks the same as an enabled one.
 */
@Composable
fun SimpleOutlineButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .heightIn(min = 50.dp)
            .clip()
            .clickable(
                enabled = enabled,
                onClick = { onClick() }
            )
            .border(
                1.dp,
                AppColors.PRIMARY_COLOR,
                CircleShape
            ),
        horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label uses the primary colour to match the border, since nothing fills the
        // background.
        Text(
            text,
            color = AppColors.PRIMARY_COLOR,
            style = AppTextStyles.ButtonText
        )
    }
}
