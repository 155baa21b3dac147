package app.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class CombineProjectsJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        val flow1 = EditorViewModel.getProjectHistoryOf(editor).canUndo()
        val flow2 = EditorViewModel.getProjectHistoryOf(editor).canRedo()
        // combine waits for both flows to emit once, then emits on every change of either.
        flow1.combine(flow2) { a, b -> BooleanPairCombiner.combine(a, b) }
            .collectLatest(FlagsUpdater(editor))
    }
}
