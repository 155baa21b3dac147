/*
 * A no-argument callback that requests an overlay deletion each time it is invoked.
 */
package app.edit

import app.editor.EditUiInteraction

    /**
     * Passes no overlay to onDeleteOverlay; the interaction decides which one is removed.
     */
    internal class OverlayDeleteAction(
        private val interaction: EditUiInteraction
    ) : () -> Unit {
        override fun invoke() {
            interaction.onDeleteOverlay()
        }
    }
