package bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.modifier.clickableArea
import app.ui.modifier.clickableIcon
import theme.IconTint
import theme.TitleTextColor
import theme.TitleTextStyle
import z1.t1_2

/**
 * Full-height modal with a transparent area above a white panel. Gestures cannot hide it, so it
 * disappears only when the caller sets isVisible to false, usually from onDismissRequest.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseEditBottomSheet(
    isVisible: Boolean,
    onDismissRequest: () -> Unit,
    title: String,
    header: @Composable () -> Unit = {},
    scrimColor: Color = Color.Black.copy(alpha = 0.32f),
    content: @Composable () -> Unit,
) {
    // While isVisible is false nothing is composed, so the sheet state is created fresh each time
    // the sheet reappears.
    if (isVisible) {
        // Transparent container, no drag handle and zero insets mean the visible panel is only the
        // white Column, with the Spacer taking the remaining height.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            // The sheet cannot be hidden by gestures; visibility is controlled by the caller.
            sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true,
                confirmValueChange = { newState -> newState != SheetValue.Hidden },
            ),
            shape = RectangleShape,
            containerColor = Color.Transparent,
            scrimColor = scrimColor,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0.dp, 0.dp, 0.dp, 0.dp) },
        ) {
            // Tapping the empty area above the panel dismisses the sheet.
            Spacer(
                modifier = t1_2.c(
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .clickableArea(onClick = onDismissRequest),
                ),
            )
            Column(
                modifier = t1_2.b(
                    t1_2.c(Modifier)
                        .fillMaxWidth()
                        .background(Color.White),
                ),
            ) {
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F3F3))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White),
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 18.dp, vertical = 12.dp),
                    ) {
                        // Same dismissal path as tapping above the panel.
                        Icon(
                            painter = painterResource(R.drawable.ic_theme_2025_close),
                            contentDescription = stringResource(R.string.close_bottom_sheet),
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterStart)
                                .clickableIcon(onClick = onDismissRequest),
                            tint = IconTint,
                        )
                        // Text is padded 36dp inside the Box's 18dp padding, so it starts 54dp
                        // from the edge. The close icon ends at 18 + 24 = 42dp, which leaves a
                        // 12dp gap.
                        Text(
                            text = title,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 36.dp),
                            color = TitleTextColor,
                            textAlign = TextAlign.Center,
                            style = TitleTextStyle,
                        )
                        // Header content is placed at the end edge, opposite the close icon.
                        Box(
                            modifier = Modifier.align(Alignment.CenterEnd),
                        ) {
                            header()
                        }
                    }
                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF3F3F3))
                    // Caller content sits below the title bar and its second divider.
                    content()
                }
            }
        }
    }
}
