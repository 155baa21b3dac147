package com.elrino.video.ui.screen.edit.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

/**
 * Navigation directions leaving the edit screen.
 */
abstract class EditDefaults {
    companion object {
        /**
         * Builds a direction that carries only the action id and passes no arguments.
         */
        fun create(): NavDirections {
            return ActionOnlyNavDirections(LayoutIds.editAction)
        }
    }
}
