package app.motion

import androidx.compose.ui.unit.IntSize

/**
 * A width and height in pixels, such as a clip's frame size: Compose's IntSize.
 */
typealias Sizes = IntSize
