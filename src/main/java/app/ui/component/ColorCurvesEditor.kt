/*
 * Edits one colour curve by touch on a Canvas. ColorCurveState holds the points and the selection
 * in snapshot state, so each change redraws the Canvas. The editor converts pixel offsets to 0–1
 * curve space, calls selectOrAdd on a tap or drag start and moveSelected while dragging, and calls
 * onChange after each edit. Drawing maps the points back to pixels with y flipped, so an output of
 * 0 sits at the bottom.
 */
package app.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.colortint.ColorCurvesState
import kotlin.math.hypot

/** A curve point (input, output), both from 0 to 1. */
typealias ColorCurvePoint = Pair<Float, Float>

/**
 * The points of one curve, in ascending x, and the selected point. The first and last points keep
 * their x; points are added up to ColorCurvesState.pointCount.
 */
class ColorCurveState(points: List<ColorCurvePoint>) {
    // Each edit assigns a new list instead of mutating the old one. That assignment is what the
    // state observes to trigger a redraw.
    var points: List<ColorCurvePoint> by mutableStateOf(points)
        private set
    // -1 means nothing is selected; removePoint is the only place that resets it.
    var selectedIndex: Int by mutableIntStateOf(-1)
        private set

    /** Removes the selected point if it is an inner one. */
    fun removePoint() {
        // Index 0, the last index and -1 all fail this check, so the end points are never removed
        // and nothing happens without a selection.
        if (selectedIndex > 0 && selectedIndex < points.size - 1) {
            points = points.filterIndexed { index, _ -> index != selectedIndex }
            selectedIndex = -1
        }
    }

    /** Selects the point near (x, y), or adds one there; returns false when neither happens. */
    fun selectOrAdd(x: Float, y: Float, touchRadius: Float): Boolean {
        // Finds the nearest point by straight-line distance in curve units. near is null only when
        // the list is empty.
        val near = points.indices.minByOrNull { hypot(points[it].first - x, points[it].second - y) }
        if (near != null && hypot(points[near].first - x, points[near].second - y) <= touchRadius) {
            selectedIndex = near
            return true
        }
        // Points are added only below ColorCurvesState.pointCount and strictly between the end
        // points' x. Example: with ends at 0 and 1, a tap at x = 0.5 with no point within 0.06
        // inserts (0.5, y) before the first point whose x is above 0.5.
        if (points.size >= ColorCurvesState.pointCount || x <= points.first().first || x >= points.last().first) return false
        // x is below the last point's x here, so index is never -1 and the inserted point keeps
        // the list in ascending x.
        val index = points.indexOfFirst { it.first > x }
        points = points.toMutableList().apply { add(index, x to y.coerceIn(0f, 1f)) }
        selectedIndex = index
        return true
    }

    /** Moves the selected point, keeping it between its neighbours; the end points move only in y. */
    fun moveSelected(x: Float, y: Float) {
        val index = selectedIndex
        if (index < 0 || index >= points.size) return
        val newX = if (index == 0 || index == points.size - 1) {
            points[index].first
        } else {
            // Inner points stay at least 0.01 away from each neighbour's x. Example: with
            // neighbours at 0.2 and 0.5, an x of 0.6 becomes 0.49.
            x.coerceIn(points[index - 1].first + 0.01f, points[index + 1].first - 0.01f)
        }
        // y is clamped to 0..1. For an end point newX copies its existing x, so only its output
        // changes.
        points = points.toMutableList().apply { set(index, newX to y.coerceIn(0f, 1f)) }
    }
}

/**
 * Draws the curve as straight lines between its points (as LutGenerator maps them) on a grid. A tap
 * or drag start near a point selects it, elsewhere it adds a point; dragging moves the selected
 * point. Each edit calls onChange.
 */
@Composable
fun ColorCurvesEditor(
    modifier: Modifier = Modifier,
    color: Color,
    state: ColorCurveState,
    onChange: () -> Unit,
) {
    // Divides by the canvas size and flips y, so the top-left pixel maps to (0, 1). Clamping keeps
    // drags outside the canvas on its edge. Example: on a 200×100 canvas, (50, 25) gives (0.25,
    // 0.75).
    fun toCurve(offset: Offset, size: IntSize) =
        (offset.x / size.width).coerceIn(0f, 1f) to (1f - offset.y / size.height).coerceIn(0f, 1f)

    Canvas(
        modifier
            .pointerInput(state) {
                // A tap that neither selects nor adds a point does not call onChange.
                detectTapGestures { offset ->
                    val (x, y) = toCurve(offset, size)
                    if (state.selectOrAdd(x, y, TOUCH_RADIUS)) onChange()
                }
            }
            .pointerInput(state) {
                // active is set at each drag start. A drag that began away from every point, or
                // where adding failed, therefore never moves the previous selection.
                var active = false
                detectDragGestures(
                    onDragStart = { offset ->
                        val (x, y) = toCurve(offset, size)
                        active = state.selectOrAdd(x, y, TOUCH_RADIUS)
                        if (active) onChange()
                    },
                    onDrag = { change, _ ->
                        if (active) {
                            val (x, y) = toCurve(change.position, size)
                            state.moveSelected(x, y)
                            onChange()
                        }
                    },
                )
            }
    ) {
        // Three lines in each direction split the canvas into quarters; no lines are drawn along
        // the edges.
        val grid = Color(0xFFE6E6E6)
        for (i in 1..3) {
            drawLine(grid, Offset(size.width * i / 4, 0f), Offset(size.width * i / 4, size.height))
            drawLine(grid, Offset(0f, size.height * i / 4), Offset(size.width, size.height * i / 4))
        }
        // This is toCurve's mapping in reverse, so a point is drawn exactly where a tap would
        // select it.
        val positions = state.points.map { Offset(it.first * size.width, (1f - it.second) * size.height) }
        positions.zipWithNext { a, b -> drawLine(color, a, b, strokeWidth = 2.dp.toPx()) }
        // Each point is a white disc under a 6dp ring; the selected point is filled with the curve
        // colour instead of ringed.
        positions.forEachIndexed { index, position ->
            drawCircle(Color.White, 6.dp.toPx(), position)
            drawCircle(
                color,
                6.dp.toPx(),
                position,
                style = if (index == state.selectedIndex) androidx.compose.ui.graphics.drawscope.Fill else Stroke(2.dp.toPx()),
            )
        }
    }
}

/**
 * The radius is in curve units, not pixels, so on a non-square canvas the touch area is wider in
 * pixels along the longer side.
 */
private const val TOUCH_RADIUS = 0.06f
