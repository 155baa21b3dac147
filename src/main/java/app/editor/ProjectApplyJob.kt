/*
 * Restores the editor to the loaded project, or to the given project when none was loaded.
 */
package app.editor

import app.video.VideoProject

internal class ProjectApplyJob(
    private val editor: EditorViewModel,
    private val loaded: VideoProject?,
    private val project: VideoProject,
) {
    suspend operator fun invoke() {
        editor.restoreProject(loaded ?: project)
    }
}
