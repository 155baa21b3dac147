/*
 * Tests the editor's view model and effect builders directly, without the UI. Each test instance
 * gets its own in-memory Room database, repository and EditorViewModel built from real exporter
 * and composition objects. Together they cover clip edits with undo, redo and save, the rule that
 * the last clip stays, the timeline drag gesture node, and how SegmentInfo settings turn into
 * media3 video effects and audio processors.
 */
package com.elrino.video

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.unit.IntSize
import androidx.media3.common.audio.ChannelMixingAudioProcessor
import androidx.media3.effect.ScaleAndRotateTransformation
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.elrino.video.ui.screen.edit.edit.component.editorbar.TimelineScrollGesture
import app.colortint.AdjustState
import app.editor.EditorViewModel
import app.filter.FilterPreset
import app.filter.FilterState
import app.prefs.MonetizationStore
import app.project.repository.FilterPresetRepository
import app.project.repository.VideoProjectRepository
import app.segment.ImageSegment
import com.elrino.video.data.database.main.MainDatabase
import com.elrino.video.platform.app.App
import com.elrino.video.ui.screen.edit.edit.component.editorbar.EditorBarPointerElement
import editor.effects.FilterChainBuilder
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import timeline.SegmentInfo
import video.compose.CompositionBuilder
import video.compose.VideoExporter

/** Jobs 7, 8 and 9: clip edits with undo/redo and save; the tools' state becomes the effects export applies. */
@RunWith(RobolectricTestRunner::class)
class EditorTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * allowMainThreadQueries lets the repository be called from the test thread. Because JUnit
     * makes a new instance per test, each test starts with an empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MainDatabase::class.java).allowMainThreadQueries().build()
    private val repository = VideoProjectRepository(app, db)
    private val viewModel = EditorViewModel(app, VideoExporter(app, CompositionBuilder(app)), CompositionBuilder(app), repository, FilterPresetRepository(MonetizationStore(app)))

    /** A real picture file, so the saved project's thumbnail can be read from it. */
    private fun clip(n: Int) = ImageSegment(uri = StartApp.picture("clip$n"))

    @Test
    fun clipEditsUndoRedoAndSave() {
        viewModel.replaceSegments(listOf(clip(1), clip(2)))
        // Copying the current clip adds one, so two clips become 3.
        viewModel.copyCurrentSegment()
        assertEquals(3, viewModel.segmentsFlow.value.size)
        viewModel.undo()
        assertEquals(2, viewModel.segmentsFlow.value.size)
        viewModel.redo()
        assertEquals(3, viewModel.segmentsFlow.value.size)
        viewModel.rotateCurrentSegment()
        // The current clip is the first one, so index 0 holds the 90° rotation.
        assertEquals(90f, viewModel.segmentsFlow.value[0].segmentInfo.rotationDegrees)
        var saved = false
        viewModel.saveProject { saved = true }
        // Polls for up to 200 × 100 ms = 20 s of simulated time, and stops advancing once the save
        // callback has run.
        repeat(200) { if (!saved) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(25) } }
        assertTrue(saved)
        // The database holds exactly one project, and it has the three clips.
        assertEquals(3, runBlocking { repository.getProjectFlow(repository.getProjectsFlow().first().single().id).first()!!.mediaSegments.size })
    }

    @Test
    fun lastClipCannotBeDeleted() {
        viewModel.replaceSegments(listOf(clip(1)))
        viewModel.deleteCurrentSegment()
        // Deleting the only clip leaves it in place.
        assertEquals(1, viewModel.segmentsFlow.value.size)
    }

    @Test
    fun timelineDragScrollsOncePerMoveEndsOnCancelAndTakesNewCallbacks() {
        var scrolled = 0f
        var ends = 0
        // The node comes from create(), and its callbacks are the drag end, counted in ends, and
        // the scroll delta, added to scrolled. The first callback is unused here.
        val gesture = EditorBarPointerElement({}, { ends++ }, { scrolled += it }).create()
        // Compose hands each event to the node once per pass.
        fun send(x: Float, previousX: Float, pressed: Boolean, previousPressed: Boolean) = PointerEventPass.values().forEach {
            val change = PointerInputChange(PointerId(1), 0L, Offset(x, 0f), pressed, 0L, Offset(previousX, 0f), previousPressed, false)
            gesture.onPointerEvent(PointerEvent(listOf(change)), it, IntSize(100, 10))
        }
        send(0f, 0f, pressed = true, previousPressed = false)
        send(10f, 0f, pressed = true, previousPressed = true)
        // A 10 px move yields -5 and the later 20 px move yields -10, so each move reports minus
        // half its distance. It is counted once even though the event is sent through every pass.
        assertEquals(-5f, scrolled)
        gesture.onCancelPointerInput()
        // Cancelling ends the drag exactly once.
        assertEquals(1, ends)
        // A new press after the cancel drags again, through the callbacks of the latest composition.
        var latest = 0f
        // update swaps the new callbacks into the existing node, so later scrolls go to latest and
        // scrolled stays at -5.
        EditorBarPointerElement({}, { ends++ }, { latest += it }).update(gesture)
        send(10f, 10f, pressed = true, previousPressed = false)
        send(30f, 10f, pressed = true, previousPressed = true)
        assertEquals(-10f, latest)
        assertEquals(-5f, scrolled)
    }

    @Test
    fun neutralToolsAddNoEffect() {
        assertTrue(FilterChainBuilder.createAdjustFilters(AdjustState()).isEmpty())
        // A preset at intensity 0f produces no filter.
        assertTrue(FilterChainBuilder.createFilters(FilterState(FilterPreset.entries[3], 0f)).isEmpty())
        // Two nonzero adjustments give two filters, one per setting.
        assertEquals(2, FilterChainBuilder.createAdjustFilters(AdjustState(exposure = 50f, vignette = 20f)).size)
    }

    @Test
    fun clipSettingsBecomeExportEffects() {
        val info = SegmentInfo(rotationDegrees = 90f, speed = 2f, soundVolume = 50f, adjustState = AdjustState(brightness = 30f))
        val effects = CompositionBuilder(app).buildVideoEffects(ImageSegment(uri = Uri.parse("content://media/1"), segmentInfo = info))
        // The speed change leads both lists, the only place the preview player accepts it.
        assertTrue(effects.videoEffects[1] is ScaleAndRotateTransformation)
        // There are two audio processors, and the volume change at 50 comes last as channel
        // mixing.
        assertTrue(effects.audioProcessors.last() is ChannelMixingAudioProcessor)
        assertEquals(2, effects.audioProcessors.size)
        // A clip with default SegmentInfo produces no effects and no audio processors.
        assertTrue(CompositionBuilder(app).buildVideoEffects(ImageSegment(uri = Uri.parse("content://media/1"))).let { it.videoEffects.isEmpty() && it.audioProcessors.isEmpty() })
    }
}
