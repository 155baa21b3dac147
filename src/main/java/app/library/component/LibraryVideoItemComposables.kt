package app.library.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.image.ImageFallback
import app.ui.compose.b0_2
import app.ui.compose.f_2

object LibraryVideoItemComposables {
    /**
     * Both slots ignore their argument and only draw ImageFallback, sized to its parent by
     * matchParentSize.
     */
    val videoItemLabelContent: @Composable b0_2.(f_2.b_2.c_2) -> Unit = { ImageFallback(Modifier.matchParentSize()) }
    val videoItemIconContent: @Composable b0_2.(f_2.b_2.b_3) -> Unit = { ImageFallback(Modifier.matchParentSize()) }
}
