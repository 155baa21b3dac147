/*
 * Turns raw pointer events into a horizontal scroll signal. A press claims one pointer and fires
 * onScrollStart. Moves of that pointer report its x change, halved and negated, through onScroll.
 * Lifting that pointer, or a cancel, frees the claim and fires onScrollEnd, so every start is
 * matched by one end. Changes are never consumed, so other handlers still see them.
 */
package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize

internal class TimelineScrollGesture(
    var onScrollStart: () -> Unit,
    var onScrollEnd: () -> Unit,
    var onScroll: (Float) -> Unit,
) : Modifier.Node(), PointerInputModifierNode {

    /**
     * The claimed pointer, or null when no drag is in progress; all three callbacks depend on it.
     */
    private var dragPointerId: PointerId? = null

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        // Compose calls this once for each pass; only the main pass acts, so a move counts once.
        if (pass != PointerEventPass.Main) return
        val firstChange = pointerEvent.changes.first()
        when (pointerEvent.type) {
            PointerEventType.Press -> {
                // While a drag is in progress, presses by further fingers are ignored and do not
                // restart it.
                if (dragPointerId == null) {
                    dragPointerId = firstChange.id
                    onScrollStart.invoke()
                }
            }

            PointerEventType.Move -> {
                val pc = pointerEvent.changes.firstOrNull {
                    it.id == dragPointerId
                }
                pc?.positionChange()?.x?.let {
                    // A finger moving 30 px to the right sends onScroll(-15f); moves by unclaimed
                    // pointers send nothing.
                    onScroll(-it / 2)
                }
            }

            PointerEventType.Release -> {
                // The drag ends only when the claimed pointer itself is up, so lifting some other
                // finger keeps it going.
                if (
                    pointerEvent.changes.any { it.id == dragPointerId && !it.pressed }
                ) {
                    dragPointerId = null
                    onScrollEnd.invoke()
                }
            }
        }
    }

    // A cancelled gesture (a parent took it over) ends the drag as a release would.
    override fun onCancelPointerInput() {
        if (dragPointerId != null) {
            dragPointerId = null
            onScrollEnd.invoke()
        }
    }
}
