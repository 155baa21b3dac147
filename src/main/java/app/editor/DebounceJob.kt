/*
 * Passes the editor's revision state to a RevisionCollector only after updates pause for 100 ms.
 */
package app.editor

import kotlinx.coroutines.flow.debounce

internal class DebounceJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        // Collecting suspends this job until the revision flow ends or its coroutine is cancelled.
        EditorViewModel.getRevisionStateOf(editor)
            .debounce(100)
            .collect(RevisionCollector(editor))
    }
}
