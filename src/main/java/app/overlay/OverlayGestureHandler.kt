package app.overlay

import app.motion.d_2
import app.motion.h_2
import app.motion.r_2
import app.motion.s_2
import com.elrino.video.ui.screen.edit.edit.component.overlay.disposeOverlays
import f4.r1_2
import g3.i_2
import geometry.isHandle
import geometry.rotate
import geometry.rotationAngle
import geometry.toIntOffset
import geometry.toIntSize
import m3.g_2
import m3.j_2
import app.timing.TextOverlay
import to.y_2
import app.util.Quintuple
import w1.f0_2
import z3.a0_2
import z3.o_2
import z3.q_2
import z3.z_2

/**
 * Pointer handler for one overlay. A press selects it. Once setDragging(true) is called, it moves,
 * resizes, rotates or deletes the overlay.
 */
class OverlayGestureHandler(
    private var overlayState: OverlayState,
    private val density: d_2,
    private var onActive: (Boolean) -> Unit,
    private var onTransforming: (Boolean) -> Unit,
    private var onDelete: () -> Unit,
) : i_2.c_2(), r1_2 {
    override fun q1(): Boolean = true

    private var selectedId: z_2? = null
    private var dragging = false
    private var resizing = false
    private var rotating = false

    override fun A0(
        pointerEvent: o_2,
        pass: q_2,
        size: Long,
    ) {
        // Hit radius for the corner handles, derived from 12 through density.
        val minimalDistance = density.k1(h_2.g(12))

        // These corners ignore rotation; imageRect stays axis-aligned.
        val (imageRect, topLeft, topRight, bottomRight, bottomLeft) = computeHandles(size)

        // The angle held in scale turns the corners about the rect centre, so handle hits match
        // the drawn overlay. At 0 the rotation is skipped.
        val (topLeft2, topRight2, bottomRight2, bottomLeft2) =
            if (overlayState.scale != 0f) {
                listOf(topLeft.v(), topRight.v(), bottomRight.v(), bottomLeft.v()).map {
                    it.rotate(
                        overlayState.scale,
                        imageRect.g(),
                    )
                }
            } else {
                listOf(topLeft.v(), topRight.v(), bottomRight.v(), bottomLeft.v())
            }

        when {
            dragging -> {
                // More than one pointer is handled as a two-finger gesture.
                if (pointerEvent.c().size > 1) {
                    // Scale the overlay.
                    val scaleChange = f0_2.f(pointerEvent) - 1f
                    // Only half the zoom change is applied, so a factor of 1.2 gives newScale 1.1.
                    val newScale = 1f + (scaleChange / 2f)

                    // Rotate the overlay.
                    val rotationDelta = f0_2.e(pointerEvent)

                    val centroid = g_2.h(f0_2.d(pointerEvent), 2f)

                    // Text overlays grow through font size. DefaultOverlayState re-renders its
                    // bitmap when overlay is assigned.
                    if (overlayState.overlay is TextOverlay) {
                        val overlay = overlayState.overlay as TextOverlay

                        val fontSizeChange1 = overlay.fontSize * newScale
                        // Font size is clamped to 1..100; for example, 40 * 1.1 gives 44.
                        val fontSize = mp.h_2.k(fontSizeChange1, 1f, 100f)
                        val newOverlay = overlay.copy(fontSize = fontSize)
                        overlayState.overlay = newOverlay
                    } else {
                        overlayState.setSize(
                            s_2.a(
                                ip.c_2.d(r_2.h(overlayState.size) * newScale),
                                ip.c_2.d(r_2.g(overlayState.size) * newScale),
                            ),
                        )
                        // In the two-finger path, only non-text overlays rotate and move.
                        overlayState.scale = overlayState.scale + rotationDelta

                        // Move the overlay to match two finger gesture.
                        overlayState.position =
                            a5.o_2.a(
                                ip.c_2.d(a5.n_2.j(overlayState.position) + g_2.m(centroid)),
                                ip.c_2.d(a5.n_2.k(overlayState.position) + g_2.n(centroid)),
                            )
                    }
                    pointerEvent.disposeOverlays()
                } else if (z3.s_2.i(pointerEvent.f(), z3.s_2.a.c())) {
                    if (resizing) {
                        if (overlayState.overlay is TextOverlay) {
                            val overlay = overlayState.overlay as TextOverlay
                            // The pointer and the top-left corner are both turned back by the
                            // angle, so the span is measured in the unrotated frame. The ratio
                            // uses the horizontal extent: a 300 px span over a 200 px width gives
                            // 1.5.
                            val heightDelta =
                                r_2.h(
                                    g_2.q(
                                        (y_2.g0(pointerEvent.c()) as a0_2).h().rotate(-overlayState.scale, imageRect.g()),
                                        topLeft2.rotate(-overlayState.scale, imageRect.g()),
                                    ).toIntSize(),
                                ).toFloat() / r_2.h(overlayState.size)
                            val fontSizeChange1 = overlay.fontSize * heightDelta
                            val fontSize = mp.h_2.k(fontSizeChange1, 1f, 100f)
                            val newOverlay = overlay.copy(fontSize = fontSize)
                            overlayState.overlay = newOverlay
                        } else {
                            // The first setSize takes the corner-to-pointer span. The second
                            // rebuilds height from the clamped width and the bitmap ratio: a
                            // 400x200 bitmap at width 300 gives 150.
                            overlayState.setSize(
                                g_2.q(
                                    (y_2.g0(pointerEvent.c()) as a0_2).h().rotate(-overlayState.scale, imageRect.g()),
                                    topLeft2.rotate(-overlayState.scale, imageRect.g()),
                                ).toIntSize(),
                            )

                            val aspectRatio = overlayState.bitmap.width.toFloat() / overlayState.bitmap.height
                            overlayState.setSize(
                                s_2.a(r_2.h(overlayState.size), ip.c_2.d(r_2.h(overlayState.size) / aspectRatio)),
                            )
                        }
                    } else if (rotating) {
                        val rotateTo = y_2.g0(pointerEvent.c()) as a0_2
                        val rotationAmount =
                            rotationAngle(
                                imageRect.g(),
                                rotateTo.k(),
                                rotateTo.h(),
                            )
                        // Half of the angle swept around the centre is subtracted from the stored
                        // angle.
                        overlayState.scale = overlayState.scale - (rotationAmount / 2f)
                    } else {
                        // With no handle held, the pointer delta moves the overlay.
                        val change = z3.p_2.g(y_2.g0(pointerEvent.c()) as a0_2)
                        overlayState.position = a5.n_2.n(overlayState.position, change.toIntOffset())
                    }
                    pointerEvent.disposeOverlays()
                } else if (z3.s_2.i(pointerEvent.f(), z3.s_2.a.e())) {
                    // This branch ends a resize or rotate and reports that transforming has
                    // stopped.
                    if (resizing) {
                        resizing = false
                    } else if (rotating) {
                        rotating = false
                    }
                    onTransforming(false)
                    pointerEvent.disposeOverlays()
                } else if (z3.s_2.i(pointerEvent.f(), z3.s_2.a.d())) {
                    // Handles are only tested when no resize or rotate is already running.
                    if (!resizing && !rotating) {
                        // Test order matters when handles lie within minimalDistance of each
                        // other: bottom-right resizes, bottom-left rotates, top-right deletes.
                        if (bottomRight2.isHandle((y_2.g0(pointerEvent.c()) as a0_2).h(), minimalDistance)) {
                            resizing = true
                            onTransforming(true)
                        } else if (bottomLeft2.isHandle((y_2.g0(pointerEvent.c()) as a0_2).h(), minimalDistance)) {
                            rotating = true
                            onTransforming(true)
                        } else if (topRight2.isHandle((y_2.g0(pointerEvent.c()) as a0_2).h(), minimalDistance)) {
                            onDelete()
                        } else if (
                            imageRect.b(
                                (y_2.g0(pointerEvent.c()) as a0_2).h().rotate(-overlayState.scale, imageRect.g()),
                            )
                        ) {
                            // do nothing
                        } else {
                            // A press outside deselects and returns without disposeOverlays.
                            dragging = false
                            onActive(false)
                            selectedId = null
                            return
                        }
                    }
                    pointerEvent.disposeOverlays()
                }
            }
            // While not dragging, a press selects the overlay if the first unconsumed pointer
            // lands inside it.
            z3.s_2.i(pointerEvent.f(), z3.s_2.a.d()) -> {
                val anyUnconsumed = pointerEvent.c().firstOrNull { !it.p() }
                // If every pointer is already consumed, the overlay becomes inactive.
                if (anyUnconsumed == null) {
                    onActive(false)
                    return
                }
                val active =
                    imageRect.b(
                        anyUnconsumed.h().rotate(-overlayState.scale, imageRect.g()),
                    )
                selectedId = if (active) z_2.a(anyUnconsumed.f()) else null
                if (active) anyUnconsumed.a()
                onActive(active)
            }
        }
    }

    // Corners of the overlay, centred in the container and shifted by its position.
    fun computeHandles(size: Long): Quintuple<m3.i_2, g_2, g_2, g_2, g_2> {
        val overlay = overlayState
        // Example: container width 1000, overlay width 200, position x 50 gives left 450 and right
        // 650.
        val left = r_2.h(size) / 2f - r_2.h(overlay.size) / 2f + a5.n_2.j(overlay.position)
        val top = r_2.g(size) / 2f - r_2.g(overlay.size) / 2f + a5.n_2.k(overlay.position)
        val right = left + r_2.h(overlay.size)
        val bottom = top + r_2.g(overlay.size)

        val topLeftLocal = m3.h_2.a(left, top)
        val topRightLocal = m3.h_2.a(right, top)
        val bottomRightLocal = m3.h_2.a(right, bottom)
        val bottomLeftLocal = m3.h_2.a(left, bottom)

        val imageRect = j_2.a(topLeftLocal, bottomRightLocal)

        return Quintuple(
            imageRect,
            g_2.d(topLeftLocal),
            g_2.d(topRightLocal),
            g_2.d(bottomRightLocal),
            g_2.d(bottomLeftLocal),
        )
    }

    override fun W0() {}

    fun setDragging(dragging: Boolean) {
        this.dragging = dragging
    }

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
