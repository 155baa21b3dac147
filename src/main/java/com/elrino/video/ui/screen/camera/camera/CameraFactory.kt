package com.elrino.video.ui.screen.camera.camera

import ca.a_2
import ca.t_2
import app.resources.LayoutIds

/**
 * Only the companion is used; the class declares no members.
 */
abstract class CameraFactory {
    companion object {
        // Builds the navigation directions for the camera destination.
        fun create(): t_2 {
            return a_2(LayoutIds.cameraLayout)
        }
    }
}
