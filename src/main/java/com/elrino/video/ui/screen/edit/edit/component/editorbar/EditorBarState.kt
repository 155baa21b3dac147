package com.elrino.video.ui.screen.edit.edit.component.editorbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.timing.Interval
import app.ui.foundation.dpToPx

/**
 * The overlay track: where each overlay bar starts (overlayStarts) and how wide it is
 * (overlayWidths), in pixels at 40.dp per second, scrolled to scrollPosition.
 */
interface EditorBarState {
    var selectedIndex: Int
    var scrollPosition: Long
    var overlayStarts: List<Float>
    var overlayWidths: List<Float>
    var totalDuration: Long
    var visible: Boolean
    fun setOverlays(overlays: List<Interval>)
}

fun createEditorBarState(density: Density) = object : EditorBarState {

    // Every field is Compose state, so readers recompose when a setter changes it.
    private var isVisible = mutableStateOf(false)
    private var _selectedIndex = mutableIntStateOf(0)
    private var _scrollPosition = mutableLongStateOf(0)
    private var _totalDuration = mutableLongStateOf(0)
    private var _overlayStarts = mutableStateOf(listOf<Float>())
    private var _overlayWidths = mutableStateOf(listOf<Float>())

    // Kept so widths can be recomputed from the same intervals.
    private var overlays = listOf<Interval>()

    override var selectedIndex: Int
        get() = _selectedIndex.intValue
        set(value) {
            _selectedIndex.intValue = value
        }

    override var scrollPosition: Long
        get() = _scrollPosition.longValue
        set(value) {
            _scrollPosition.longValue = value
        }

    override var overlayStarts: List<Float>
        get() = _overlayStarts.value
        set(value) {
            _overlayStarts.value = value
        }

    override var overlayWidths: List<Float>
        get() = _overlayWidths.value
        set(value) {
            _overlayWidths.value = value
        }

    override var totalDuration: Long
        get() = _totalDuration.longValue
        set(value) {
            _totalDuration.longValue = value
        }

    override var visible: Boolean
        get() = isVisible.value
        set(value) {
            isVisible.value = value
        }

    // One second of the timeline spans 40.dp
    override fun setOverlays(overlays: List<Interval>) {
        this.overlays = overlays

        // Example: a span of 2500 ms gives 2.5 × 40 dp = 100 dp, converted to pixels with the
        // captured density.
        overlayWidths = overlays.map{
            Interval.IntervalHelper.durationOf(it) / 1000f * dpToPx(40f, density)
        }
        updateOverlayStarts()
    }

    private fun updateOverlayStarts() {
        overlayStarts = overlays.map {
            // Offsets use each interval's start, so 3000 ms maps to 120 dp in pixels.
            it.startTimeMs / 1000f * dpToPx(40f, density)
        }
    }

}

@Composable
fun rememberEditorBarState(): EditorBarState {
    val density = LocalDensity.current
    // Density is read once; since remember has no keys, a later density change does not rebuild
    // the state.
    return remember {
        createEditorBarState(
            density = density
        )
    }
}
