/*
 * Supplies the edit screen's outgoing navigation action as an argument-free NavDirections built
 * from LayoutIds.editAction. EditFragment navigates with it after the project is saved.
 */
package com.elrino.video.ui.screen.edit.edit

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

/**
 * Navigation directions leaving the edit screen.
 */
abstract class EditDirections {
    companion object {
        /**
         * To the export screen: a direction that carries only the action id and passes no arguments.
         */
        fun actionExport(): NavDirections {
            return ActionOnlyNavDirections(LayoutIds.editAction)
        }
    }
}
