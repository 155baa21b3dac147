package app.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ProjectFlowJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        val playerFlow = editor.overlaysFlow
        // Consecutive equal values are dropped, so ItemCollector is not restarted for unchanged
        // output.
        val stablePlayerFlow = FilteredFlow(playerFlow).distinctUntilChanged()
        stablePlayerFlow.collectLatest(ItemCollector(editor))
    }
}
