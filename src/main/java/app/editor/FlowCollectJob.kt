package app.editor

import kotlinx.coroutines.flow.collectLatest

internal class FlowCollectJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        // collectLatest cancels an unfinished update when a newer timeline length arrives.
        EditorViewModel.getTimelineLengthFlowOf(editor)
            .collectLatest(PlaybackTimeUpdater(editor))
    }
}
