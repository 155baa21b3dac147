/*
 * Turns raw pointer events into edits on an OverlayState: moving, two-finger scaling and rotation,
 * corner-handle resize and rotate, and delete. On each event the overlay's rect and corners are
 * recomputed from the container bounds and the state's size and position. Corners are turned by
 * the rotation for handle hits, while touch points are turned back before inside tests. The
 * dragging flag is only set from outside through setDragging, and this node clears it on an
 * outside press. The resizing and rotating flags are set by a press on a handle and cleared on
 * release. Callbacks report selection, transform start and end, and deletion.
 */
package app.overlay

import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.node.PointerInputModifierNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.elrino.video.ui.screen.edit.edit.component.overlay.consumeAllChanges
import geometry.isHandle
import geometry.rotate
import geometry.rotationAngle
import geometry.toIntOffset
import geometry.toIntSize
import app.timing.TextOverlay
import app.util.Quintuple
import kotlin.math.roundToInt

class OverlayGestureHandler(
    private var overlayState: OverlayState,
    private val density: Density,
    private var onActive: (Boolean) -> Unit,
    private var onTransforming: (Boolean) -> Unit,
    private var onDelete: () -> Unit,
) : Modifier.Node(), PointerInputModifierNode {
    /**
     * Sibling overlay nodes also receive each event; the consumed check on Press lets the first
     * overlay hit claim it.
     */
    override fun sharePointerInputWithSiblings(): Boolean = true

    private var selectedId: PointerId? = null
    private var dragging = false
    private var resizing = false
    private var rotating = false

    override fun onPointerEvent(
        pointerEvent: PointerEvent,
        pass: PointerEventPass,
        bounds: IntSize,
    ) {
        // Touch radius for the corner handles, converted to pixels with the current density.
        val minimalDistance = with(density) { 12.dp.toPx() }

        // Destructured into the unrotated overlay rect and its four corners.
        val (imageRect, topLeft, topRight, bottomRight, bottomLeft) = computeHandles(bounds)

        // The overlay's rotation turns the corners about the rect centre, so handle hits match
        // the drawn overlay. At 0 the rotation is skipped.
        val (rotatedTopLeft, rotatedTopRight, rotatedBottomRight, rotatedBottomLeft) =
            if (overlayState.rotation != 0f) {
                listOf(topLeft, topRight, bottomRight, bottomLeft).map {
                    it.rotate(
                        overlayState.rotation,
                        imageRect.center,
                    )
                }
            } else {
                listOf(topLeft, topRight, bottomRight, bottomLeft)
            }

        when {
            dragging -> {
                // With more than one pointer down, pinch and twist take over from single-pointer
                // handling.
                if (pointerEvent.changes.size > 1) {
                    // Scale the overlay.
                    val scaleChange = pointerEvent.calculateZoom() - 1f
                    // The zoom step is halved: a zoom of 1.2 gives 1.1.
                    val newScale = 1f + (scaleChange / 2f)

                    // Rotate the overlay.
                    val rotationDelta = pointerEvent.calculateRotation()

                    // Half of the pan, used as a position shift.
                    val centroid = pointerEvent.calculatePan() / 2f

                    // Text overlays change only font size here; rotation and pan apply to other
                    // overlays.
                    if (overlayState.overlay is TextOverlay) {
                        val overlay = overlayState.overlay as TextOverlay

                        // The font size is kept within 1 to 100: 40 at scale 1.1 becomes 44.
                        // Assigning overlay re-renders the text in DefaultOverlayState.
                        val scaledFontSize = overlay.fontSize * newScale
                        val fontSize = scaledFontSize.coerceIn(1f, 100f)
                        val newOverlay = overlay.copy(fontSize = fontSize)
                        overlayState.overlay = newOverlay
                    } else {
                        overlayState.setSize(
                            IntSize(
                                (overlayState.size.width * newScale).roundToInt(),
                                (overlayState.size.height * newScale).roundToInt(),
                            ),
                        )
                        overlayState.rotation = overlayState.rotation + rotationDelta

                        // Move the overlay to match two finger gesture.
                        overlayState.position =
                            IntOffset(
                                (overlayState.position.x + centroid.x).roundToInt(),
                                (overlayState.position.y + centroid.y).roundToInt(),
                            )
                    }
                    pointerEvent.consumeAllChanges()
                } else if (pointerEvent.type == PointerEventType.Move) {
                    if (resizing) {
                        if (overlayState.overlay is TextOverlay) {
                            val overlay = overlayState.overlay as TextOverlay
                            // Pointer and top-left corner are both turned back into the overlay's
                            // own frame. Their horizontal distance over the current width gives
                            // the ratio: 240 pixels against a width of 200 gives 1.2, taking font
                            // size 40 to 48.
                            val heightDelta =
                                (
                                    pointerEvent.changes.first().position.rotate(-overlayState.rotation, imageRect.center) -
                                        rotatedTopLeft.rotate(-overlayState.rotation, imageRect.center)
                                    ).toIntSize().width.toFloat() / overlayState.size.width
                            val scaledFontSize = overlay.fontSize * heightDelta
                            val fontSize = scaledFontSize.coerceIn(1f, 100f)
                            val newOverlay = overlay.copy(fontSize = fontSize)
                            overlayState.overlay = newOverlay
                        } else {
                            // The size becomes the vector from the unrotated top-left corner to
                            // the unrotated pointer, clamped by setSize.
                            overlayState.setSize(
                                (
                                    pointerEvent.changes.first().position.rotate(-overlayState.rotation, imageRect.center) -
                                        rotatedTopLeft.rotate(-overlayState.rotation, imageRect.center)
                                    ).toIntSize(),
                            )

                            // Height is then derived from width via the bitmap's aspect ratio: a
                            // 400×200 bitmap gives 2, so width 300 yields height 150.
                            val aspectRatio = overlayState.bitmap.width.toFloat() / overlayState.bitmap.height
                            overlayState.setSize(
                                IntSize(overlayState.size.width, (overlayState.size.width / aspectRatio).roundToInt()),
                            )
                        }
                    } else if (rotating) {
                        val rotateTo = pointerEvent.changes.first()
                        // Angle swept about the rect centre between the pointer's previous and
                        // current positions; half of it is subtracted from the rotation.
                        val rotationAmount =
                            rotationAngle(
                                imageRect.center,
                                rotateTo.previousPosition,
                                rotateTo.position,
                            )
                        overlayState.rotation = overlayState.rotation - (rotationAmount / 2f)
                    } else {
                        // A plain one-finger drag adds the pointer's movement to the position
                        // offset.
                        val change = pointerEvent.changes.first().positionChange()
                        overlayState.position = overlayState.position + change.toIntOffset()
                    }
                    pointerEvent.consumeAllChanges()
                } else if (pointerEvent.type == PointerEventType.Release) {
                    // Only the transform flag is cleared; dragging stays true, so the overlay
                    // remains selected.
                    if (resizing) {
                        resizing = false
                    } else if (rotating) {
                        rotating = false
                    }
                    // Sent on every release, whether or not a handle transform was running.
                    onTransforming(false)
                    pointerEvent.consumeAllChanges()
                } else if (pointerEvent.type == PointerEventType.Press) {
                    if (!resizing && !rotating) {
                        // Hit tests run in a fixed order: bottom-right resizes, bottom-left
                        // rotates, top-right deletes. On a small overlay where handle circles
                        // overlap, the first match wins. Only the first pointer's position is
                        // checked.
                        if (rotatedBottomRight.isHandle(pointerEvent.changes.first().position, minimalDistance)) {
                            resizing = true
                            onTransforming(true)
                        } else if (rotatedBottomLeft.isHandle(pointerEvent.changes.first().position, minimalDistance)) {
                            rotating = true
                            onTransforming(true)
                        } else if (rotatedTopRight.isHandle(pointerEvent.changes.first().position, minimalDistance)) {
                            onDelete()
                        } else if (
                            imageRect.contains(
                                pointerEvent.changes.first().position.rotate(-overlayState.rotation, imageRect.center),
                            )
                        ) {
                            // do nothing
                        } else {
                            // A press outside deselects and returns without consumeAllChanges.
                            dragging = false
                            onActive(false)
                            selectedId = null
                            return
                        }
                    }
                    pointerEvent.consumeAllChanges()
                }
            }
            // While not dragging, only presses matter; the first unconsumed pointer is tested.
            pointerEvent.type == PointerEventType.Press -> {
                val anyUnconsumed = pointerEvent.changes.firstOrNull { !it.isConsumed }
                // Every change was already consumed, for example by a sibling overlay, so this one
                // reports itself inactive.
                if (anyUnconsumed == null) {
                    onActive(false)
                    return
                }
                // The pointer is turned back by the rotation so the unrotated rect test matches
                // the drawn overlay.
                val active =
                    imageRect.contains(
                        anyUnconsumed.position.rotate(-overlayState.rotation, imageRect.center),
                    )
                selectedId = if (active) anyUnconsumed.id else null
                // Consuming keeps sibling overlays from also claiming this press.
                if (active) anyUnconsumed.consume()
                onActive(active)
            }
        }
    }

    // Corners of the overlay, centred in the container and shifted by its position.
    fun computeHandles(size: IntSize): Quintuple<Rect, Offset, Offset, Offset, Offset> {
        val overlay = overlayState
        // The overlay is centred in the container, then shifted by its position. With a 1000-wide
        // container, a 200-wide overlay and x 50, left is 500 − 100 + 50 = 450 and right is 650.
        val left = size.width / 2f - overlay.size.width / 2f + overlay.position.x
        val top = size.height / 2f - overlay.size.height / 2f + overlay.position.y
        val right = left + overlay.size.width
        val bottom = top + overlay.size.height

        val topLeftLocal = Offset(left, top)
        val topRightLocal = Offset(right, top)
        val bottomRightLocal = Offset(right, bottom)
        val bottomLeftLocal = Offset(left, bottom)

        // The rect is unrotated; callers turn points back by the rotation before testing
        // containment.
        val imageRect = Rect(topLeftLocal, bottomRightLocal)

        return Quintuple(
            imageRect,
            topLeftLocal,
            topRightLocal,
            bottomRightLocal,
            bottomLeftLocal,
        )
    }

    override fun onCancelPointerInput() {}

    /**
     * The caller sets this to true after a selection; until then only Press events are handled.
     */
    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

    /**
     * Replaces the state and callbacks in place, so gesture flags on this node carry over.
     */
    fun setOverlayState(overlayState: OverlayState) {
        this.overlayState = overlayState
    }

    fun setOnActive(onActive: (Boolean) -> Unit) {
        this.onActive = onActive
    }

    fun setOnTransforming(onTransforming: (Boolean) -> Unit) {
        this.onTransforming = onTransforming
    }

    fun setOnDelete(onDelete: () -> Unit) {
        this.onDelete = onDelete
    }
}
