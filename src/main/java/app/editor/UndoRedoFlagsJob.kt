/*
 * Keeps the editor's undo and redo flags in step with ProjectHistory by pairing its two flag flows
 * and handing each pair to onUndoRedoChanged.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class UndoRedoFlagsJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        // Both flows are StateFlows with initial values, so the first pair is emitted as soon as
        // collection starts.
        val canUndoFlow = EditorViewModel.getProjectHistoryOf(editor).canUndo()
        val canRedoFlow = EditorViewModel.getProjectHistoryOf(editor).canRedo()
        // combine waits for both flows to emit once, then emits on every change of either.
        canUndoFlow.combine(canRedoFlow) { a, b -> BooleanPairCombiner.combine(a, b) }
            .collectLatest(FlagsUpdater(editor))
    }
}
