/*
 * Turns an item's selection toggle into a change of the active overlay; selecting makes this
 * item's overlay the active one.
 */
package app.edit

import app.editor.EditUiInteraction
import app.overlay.OverlayUiState

    internal class OverlaySelectionHandler(
        private val interaction: EditUiInteraction,
        private val overlay: OverlayUiState?,
        private val selectedOverlay: OverlayUiState?
    ) : (Boolean) -> Unit {
        /**
         * Deselecting clears the active overlay only when this item is the selected one, so another
         * item's selection survives.
         */
        override fun invoke(selected: Boolean) {
            // The match uses ==, so OverlayUiState's equals decides. When both are null,
            // deselecting also passes null.
            if (selected) interaction.onActiveOverlayChange(this.overlay) else if (this.overlay == selectedOverlay) interaction.onActiveOverlayChange(null)
        }
    }
