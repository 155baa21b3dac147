package app.edit

import app.editor.EditUiInteraction
import app.overlay.OverlayUiState

    internal class TextSelectionHandler(
        private val interaction: EditUiInteraction,
        private val selected: OverlayUiState?,
        private val current: OverlayUiState?
    ) : (Boolean) -> Unit {
        /**
         * The parameter shadows the property; this.selected is the item. Deselecting clears the
         * active overlay only when this item is current, so another item's selection survives.
         */
        override fun invoke(selected: Boolean) {
            if (selected) interaction.onActiveOverlayChange(this.selected) else if (this.selected == current) interaction.onActiveOverlayChange(null)
        }
    }
