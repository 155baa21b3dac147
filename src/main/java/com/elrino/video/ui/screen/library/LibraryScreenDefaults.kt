package com.elrino.video.ui.screen.library

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

sealed class LibraryScreenDefaults {
    companion object {
        /**
         * Destination for the navigate call in loadItems, built from LayoutIds.editor.
         */
        fun create(): NavDirections {
            return ActionOnlyNavDirections(LayoutIds.editor)
        }
    }
}
