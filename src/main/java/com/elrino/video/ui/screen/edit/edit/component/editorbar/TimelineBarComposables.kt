/*
 * Supplies the ruler items that TimelineBar lays out. Each index becomes a 40.dp box of
 * timelineBarHeight, matching the 40.dp per second that TimelineBar scrolls by. The content sits
 * at the start edge and is centred vertically, so a label or tick lines up with the start of its
 * second.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppTextStyles
import app.ui.modifier.ModifierHelper

internal object TimelineBarComposables {

    // Even items show the second label, odd items a small tick mark
    val timelineBarLambda: @Composable LazyItemScope.(index: Int) -> Unit = { index: Int ->
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(timelineBarHeight),
            contentAlignment = Alignment.CenterStart
        ) {
            // On odd items the tick is a Spacer of 1.dp by 2.dp that is passed through
            // ModifierHelper.decorate before its grey background is added.
            if (index % 2 == 0)
                // Item 4 reads "4s", so the labels show the even seconds 0, 2, 4 and so on, each
                // naming the second at its item's left edge.
                Text(
                    text = "${index}s",
                    color = AppColors.AppGrey,
                    style = AppTextStyles.styleM
                )
            else Spacer(
                modifier = ModifierHelper
                    .decorate(
                        modifier = Modifier
                            .width(1.dp)
                            .height(2.dp),
                    )
                    .background(AppColors.AppGrey)

            )
        }
    }
}
