package app.editor2

import app.video.RalteTro

internal class ProjectApplyJob(
    private val editor: EditorViewModel,
    private val loaded: RalteTro?,
    private val project: RalteTro,
) {
    suspend operator fun invoke() {
        // The loaded project wins; the given one is used only when loaded is null.
        editor.restoreProject(loaded ?: project)
    }
}
