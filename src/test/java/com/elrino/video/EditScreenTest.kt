/*
 * Runs the editor end to end from home. A saved project with two 5 s image clips is opened. The
 * test adds a text overlay and drags it, adds a sticker, then deletes a clip with undo and redo,
 * watching the time label change. Export saves the project, and two back presses return home. The
 * stored project is then read back from the repository that saveProjects returned.
 */
package com.elrino.video

import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.ViewModelProvider
import app.editor.EditorViewModel
import app.segment.ImageSegment
import app.timing.StickerOverlay
import app.timing.TextOverlay
import app.video.VideoProject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 7 from the start: a project opened from home gets a text overlay (moved) and a sticker, loses a clip with undo and redo, and is saved as home then shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditScreenTest {
    @Test
    fun projectOpenedFromHomeIsEditedAndSaved() {
        StartApp.onboarded()
        // saveProjects returns the repository it wrote to, and the test reads the saved project
        // back through it at the end.
        val saved = StartApp.saveProjects(VideoProject(name = "Beach", mediaSegments = listOf(ImageSegment(uri = StartApp.picture("clip1")), ImageSegment(uri = StartApp.picture("clip2")))))
        val activity = StartApp.launch()
        StartApp.click("Beach")
        val editor = ViewModelProvider(activity)[EditorViewModel::class.java]
        assertEquals(R.id.editFragment, StartApp.destination(activity))
        // Two image clips of 5 s each give 00:10.
        assertTrue(StartApp.texts().contains("00:00 / 00:10"))

        // The text track's add button sits just before the audio track's, the sticker track's just after.
        StartApp.click("Audio track", offset = -1)
        assertTrue(StartApp.texts().contains("Your text"))
        // The drag starts at the centre of the labelled node's parent, the box that holds the
        // overlay.
        val overlayBox = StartApp.nodes().first { StartApp.label(it) == "Double-tap to edit" }.parent!!.boundsInWindow.center
        StartApp.drag(overlayBox, 40f, 30f)
        // The stored position equals the drag distance, so the overlay started at offset zero.
        assertEquals(IntOffset(40, 30), editor.overlaysFlow.value.single().position)
        StartApp.click("Audio track", offset = 1)
        StartApp.click("Sticker")
        StartApp.click("Sticker2130", index = 0)
        StartApp.click("Close")
        assertEquals(listOf(TextOverlay::class, StickerOverlay::class), editor.overlaysFlow.value.map { it.overlay::class })

        // Removing the current clip takes the total from 10 s to 5 s.
        StartApp.click("Delete")
        assertTrue(StartApp.texts().contains("00:00 / 00:05"))
        StartApp.click("Undo")
        assertTrue(StartApp.texts().contains("00:00 / 00:10"))
        StartApp.click("Redo")
        assertTrue(StartApp.texts().contains("00:00 / 00:05"))

        StartApp.click("Export", 2)
        assertEquals(R.id.exportFragment, StartApp.destination(activity))
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(1)
        activity.onBackPressedDispatcher.onBackPressed()
        StartApp.settle(1)
        // Back from export returns to the editor, and the second back press returns home.
        assertEquals(R.id.popDestination, StartApp.destination(activity))
        assertTrue(StartApp.texts().any { it.startsWith("Beach") && it.contains("00:05") && it.contains("thumbnail") })
        // Reads the only saved project: one clip remains after the delete, along with both
        // overlays.
        val project = runBlocking { saved.getProjectFlow(saved.getProjectsFlow().first().single().id).first()!! }
        assertEquals(1, project.mediaSegments.size)
        assertEquals(2, project.overlays.size)
    }
}
