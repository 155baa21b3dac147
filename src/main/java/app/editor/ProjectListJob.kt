/*
 * Sends each filter-preset emission to StateMapUpdater; collectLatest cancels unfinished handling
 * when newer presets arrive.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest

internal class ProjectListJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        EditorViewModel.getMonetizationRepositoryOf(editor).getFilterPresets()
            .collectLatest(StateMapUpdater(editor))
    }
}
