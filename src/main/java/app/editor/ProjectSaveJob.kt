/*
 * Saves the editor's current project: it sets a saving flag in the edit UI state, commits a
 * snapshot, writes a thumbnail, fills in a default name and persists through the repository, then
 * clears the flag and runs the callback via runSuspended.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ProjectSaveJob(
    private val editor: EditorViewModel,
    private val callback: () -> Unit,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val uiState = EditorViewModel.getEditUiStateOf(editor)
        uiState.update { it.copy(savingProject = true) }
        // Called before current() so the history is read after the snapshot is committed.
        EditorViewModel.commitSnapshotOf(editor)
        var project = EditorViewModel.getProjectHistoryOf(editor).current()
        Log.d(
            EditorViewModel.getTagOf(editor),
            "saveProject: ${project.mediaSegments.size}",
        )
        val bitmap = EditorViewModel.getCurrentBitmapOf(editor)
        if (bitmap != null) {
            // Reusing an existing thumbnail name makes openFileOutput replace that file; otherwise
            // a new timestamped name is created.
            val thumbName = project.thumbnail
                ?: ("ProjectThumbnail_${System.currentTimeMillis()}.jpg")
            EditorViewModel.getAppContextOf(editor).openFileOutput(thumbName, Context.MODE_PRIVATE)
                .use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out) }
            project = project.copy(thumbnail = thumbName)
        }
        // Unnamed projects get "Project <millis>", so the stored name is never empty.
        project = if (project.name.isEmpty()) {
            project.copy(name = "Project ${System.currentTimeMillis()}")
        } else project
        val savedId = EditorViewModel.getVideoProjectRepositoryOf(editor).saveVideoProject(project)
        // Later saves update this project instead of storing a new one; 0 means not saved.
        if (savedId != 0L) EditorViewModel.getProjectHistoryOf(editor).markSaved(project.copy(id = savedId))
        uiState.update { it.copy(savingProject = false) }
        editor.runSuspended { callback() }
    }
}
