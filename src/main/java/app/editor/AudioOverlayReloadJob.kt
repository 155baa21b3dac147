/*
 * Watches the overlay list for its first audio overlay. Each distinct result goes to observeItem,
 * including null when no audio overlay remains. collectLatest cancels that call when the result
 * changes.
 */
package app.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class AudioOverlayReloadJob(
    private val editor: EditorViewModel,
) {
    suspend operator fun invoke() {
        val overlaysFlow = editor.overlaysFlow
        // Consecutive equal values are dropped, so ItemCollector is not restarted for unchanged
        // output.
        val audioOverlayFlow = AudioOverlayFlow(overlaysFlow).distinctUntilChanged()
        audioOverlayFlow.collectLatest(ItemCollector(editor))
    }
}
