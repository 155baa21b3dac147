/*
 * Wraps the sticker overlay gesture as a modifier element. create builds an OverlayGestureHandler
 * from the state, density and callbacks, and update gives a reused handler the current state and
 * callbacks. Both paths pass active to setDragging.
 */
package com.elrino.video.ui.screen.edit.edit.component.overlay

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Density
import app.overlay.OverlayGestureHandler
import app.overlay.OverlayState

internal data class StickerPointerElement(
    val overlayState: OverlayState,
    val active: Boolean,
    val density: Density,
    val onActive: (Boolean) -> Unit,
    val onTransforming: (Boolean) -> Unit,
    val onDelete: () -> Unit
) : ModifierNodeElement<OverlayGestureHandler>() {

    override fun create(): OverlayGestureHandler {
        return OverlayGestureHandler(
            overlayState,
            density,
            onActive,
            onTransforming,
            onDelete
        ).also {
            // Set at creation as well as in update, so a fresh node starts with the same flag a
            // reused one would get.
            it.setDragging(active)
        }
    }

    override fun update(node: OverlayGestureHandler) {
        node.apply {
            setOverlayState(overlayState)
            setOnActive(onActive)
            setOnTransforming(onTransforming)
            setOnDelete(onDelete)
            setDragging(active)
        }
    }

    override fun InspectorInfo.inspectableProperties() {}
}
