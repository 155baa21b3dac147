/*
 * Groups five editor add/delete click callbacks, each defaulting to a no-op lambda.
 */
package app.editor

data class AddItemInteraction(
    val onAddTextClick: () -> Unit = {},
    val onAddSoundClick: () -> Unit = {},
    val onDeleteSoundClick: () -> Unit = {},
    val onAddOverlayClick: () -> Unit = {},
    val onAddVideoClick: () -> Unit = {},
)
