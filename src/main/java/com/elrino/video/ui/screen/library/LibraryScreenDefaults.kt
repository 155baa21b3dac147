package com.elrino.video.ui.screen.library

import ca.t_2
import app.resources.LayoutIds

sealed class LibraryScreenDefaults {
    companion object {
        /**
         * Destination for the navigate call in loadItems, built from LayoutIds.editor.
         */
        fun create(): t_2 {
            return ca.a_2(LayoutIds.editor)
        }
    }
}
