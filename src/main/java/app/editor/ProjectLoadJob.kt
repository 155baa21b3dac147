/*
 * Looks up the stored version of a project by id and uses it, or the passed project if none is
 * stored, to seed the history, the export file name and the editor state.
 */
package app.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import app.video.VideoProject

internal class ProjectLoadJob(
    private val editor: EditorViewModel,
    private val project: VideoProject,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only the first emission is awaited, so later repository changes are not followed.
        val saved = EditorViewModel.getVideoProjectRepositoryOf(editor)
            .getProjectFlow(project.id)
            .first()
        val base = saved ?: project
        EditorViewModel.getProjectHistoryOf(editor).push(base)
        EditorViewModel.getExportUiStateOf(editor).update { it.copy(fileName = base.name) }
        editor.runSuspended { editor.restoreProject(saved ?: project) }
    }
}
