/*
 * Supplies the loading and error slots for a Coil SubcomposeAsyncImage, each drawing
 * ImageFallback, so the item shows one placeholder whether the load is pending or has failed.
 */
package app.library.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.image.ImageFallback
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object LibraryImageItemComposables {
    /**
     * The receiver scope is a box scope, which is what makes matchParentSize available here.
     */
    val imageItemLoadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { ImageFallback(Modifier.matchParentSize()) }
    val imageItemErrorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { ImageFallback(Modifier.matchParentSize()) }
}
