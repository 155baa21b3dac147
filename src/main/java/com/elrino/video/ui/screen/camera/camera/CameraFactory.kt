package com.elrino.video.ui.screen.camera.camera

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

/**
 * Only the companion is used; the class declares no members.
 */
abstract class CameraFactory {
    companion object {
        // Builds the navigation directions for the camera destination.
        fun create(): NavDirections {
            return ActionOnlyNavDirections(LayoutIds.cameraLayout)
        }
    }
}
