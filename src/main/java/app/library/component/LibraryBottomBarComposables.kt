/*
 * Holds the loading and error slot lambdas for a Coil SubcomposeAsyncImage; both draw the same
 * ImageFallback, so a pending load and a failed load look identical.
 */
package app.library.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.image.ImageFallback
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

object LibraryBottomBarComposables {
    /**
     * matchParentSize sizes the fallback to the image box without changing that box's measured
     * size.
     */
    val bottomBarLoadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { ImageFallback(Modifier.matchParentSize()) }
    val bottomBarErrorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { ImageFallback(Modifier.matchParentSize()) }
}
