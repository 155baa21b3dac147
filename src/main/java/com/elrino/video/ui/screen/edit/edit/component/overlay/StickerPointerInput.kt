/*
 * Helpers for sticker overlay gestures. One consumes every change in a pointer event; the other
 * chains a StickerPointerElement that holds the overlay, its active flag and the gesture
 * callbacks.
 */
package com.elrino.video.ui.screen.edit.edit.component.overlay

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import app.overlay.OverlayState

/** Consumes every pointer change carried by this event. */
internal fun PointerEvent.consumeAllChanges() {
    // Consuming marks each change as handled, so later handlers that check consumption pass over
    // it.
    changes.forEach { it.consume() }
}

/**
 * Each call builds a fresh element; equal values keep the gesture node, changed ones reach it
 * through update.
 */
internal fun Modifier.stickerPointerInput(
    overlayState: OverlayState,
    active: Boolean,
    density: Density,
    onActive: (Boolean) -> Unit,
    onTransforming: (Boolean) -> Unit,
    onDelete: () -> Unit,
): Modifier {
    // then appends the element after any modifiers already on this chain.
    return this.then(
        StickerPointerElement(
            overlayState = overlayState,
            active = active,
            density = density,
            onActive = onActive,
            onTransforming = onTransforming,
            onDelete = onDelete
        )
    )
}
