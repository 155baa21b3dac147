/*
 * Supplies the item content for a lazy row in which every item, whatever its index, is an empty
 * 100.dp-wide Spacer of FrameItemHeight height, so the row only takes up space.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object MediaBarComposables {

    val mediaBarLambda: @Composable LazyItemScope.(index: Int) -> Unit = {
        Spacer(
            modifier = Modifier
                .width(100.dp)
                .height(FrameItemHeight)
        )
    }

}
