/*
 * Wraps LayoutIds.cameraLayout as an argument-free navigation action, which the camera screen
 * builds through the companion factory.
 */
package com.elrino.video.ui.screen.camera.camera

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.resources.LayoutIds

/**
 * Only the companion is used; the class declares no members.
 */
abstract class CameraFragmentDirections {
    companion object {
        // Builds the navigation directions from the camera to the camera preview.
        fun actionToCameraPreview(): NavDirections {
            return ActionOnlyNavDirections(LayoutIds.cameraLayout)
        }
    }
}
