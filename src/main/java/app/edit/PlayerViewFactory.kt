/*
 * AndroidView factory that ignores the context and always returns the one PlayerView it was built
 * with.
 */
package app.edit

import androidx.media3.ui.PlayerView

    internal class PlayerViewFactory(
        private val playerView: PlayerView
    ) : (android.content.Context) -> PlayerView {
        override fun invoke(context: android.content.Context): PlayerView = playerView
    }
