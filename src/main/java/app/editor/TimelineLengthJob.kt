/*
 * Runs until cancelled, passing each timeline length from the editor's flow to onDurationChanged
 * through TimelineLengthUpdater.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest

internal class TimelineLengthJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished update when a newer timeline length arrives.
        EditorViewModel.getTimelineLengthFlowOf(editor)
            .collectLatest(TimelineLengthUpdater(editor))
    }
}
