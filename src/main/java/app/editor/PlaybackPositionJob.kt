/*
 * Runs until cancelled, handing each value of playerFlow, null included, to trackPlaybackPosition.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest

internal class PlaybackPositionJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        // A new player value cancels the work still running for the previous one.
        editor.playerFlow.collectLatest(PositionPoller(editor))
    }
}
