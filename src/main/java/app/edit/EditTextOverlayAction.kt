/*
 * Wraps the interaction callback as an action that switches the editor into text-overlay editing
 * mode.
 */
package app.edit

import app.editor.EditUiInteraction
import editor.state.EditMode

    internal class EditTextOverlayAction(
        private val interaction: EditUiInteraction
    ) : () -> Unit {
        override fun invoke() {
            interaction.onEditModeChange(EditMode.EDIT_TEXT_OVERLAY)
        }
    }
