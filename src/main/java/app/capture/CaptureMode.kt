/*
 * Declares the three capture modes, each with the resource id of its title.
 */
package app.capture

import app.resources.ResourceIds

/**
 * The camera's capture modes, in the mode picker's page order (page = ordinal).
 */
enum class CaptureMode(val titleRes: Int) {
    Video(ResourceIds.resourceId2132018137),
    Image(ResourceIds.resourceId2132017617),
    Library(ResourceIds.resourceId2132017631)
}
