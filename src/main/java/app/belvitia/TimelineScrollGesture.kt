package app.belvitia

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize

internal class TimelineScrollGesture(
    private val onScrollStart: () -> Unit,
    private val onScrollEnd: () -> Unit,
    private val onScroll: (Float) -> Unit,
) : Modifier.Node(), PointerInputModifierNode {

    private var dragPointerId: PointerId? = null

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize
    ) {
        val firstChange = pointerEvent.changes.first()
        when (pointerEvent.type) {
            PointerEventType.Press -> {
                // Only the first pressed pointer drives scrolling; later fingers are ignored until
                // it is released.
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
                    // Reversed and halved: a 10 px drag to the right reports -5, so scrolling runs
                    // opposite the finger at half speed.
                    onScroll(-it / 2)
                }
            }

            // Scrolling ends only when the tracked pointer lifts; releasing any other finger keeps
            // the drag going.
            PointerEventType.Release -> {
                if (
                    pointerEvent.changes.any { it.id == dragPointerId }
                ) {
                    dragPointerId = null
                    onScrollEnd.invoke()
                }
            }
        }
    }

    override fun onCancelPointerInput() {}
}
