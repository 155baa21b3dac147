/*
 * Holds the library screen's argument-free navigation action to the editor, built from
 * LayoutIds.editor.
 */
package com.elrino.video.ui.screen.library

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

sealed class LibraryFragmentDirections {
    companion object {
        /**
         * Destination for the navigate call in openEditor, built from LayoutIds.editor.
         */
        fun actionToEditor(): NavDirections {
            // Creates a new ActionOnlyNavDirections on each call.
            return ActionOnlyNavDirections(LayoutIds.editor)
        }
    }
}
