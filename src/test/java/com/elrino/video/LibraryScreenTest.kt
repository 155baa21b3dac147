/*
 * Drives the Import flow against MediaRows, a MediaStore provider installed before launch. Because
 * of it, the library shows only the four rows added here. The test checks that Next does nothing
 * with no picks. It then picks across the Images and Videos tabs and reads the editor's segments
 * to confirm the pick order.
 */
package com.elrino.video

import androidx.lifecycle.ViewModelProvider
import app.editor.EditorViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 5a from the start: Import lists the device's videos and images under their tabs, an empty selection can't go on, and four picks open the editor in pick order. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryScreenTest {

    @Test
    fun importedPicksOpenTheEditorInPickOrder() {
        StartApp.onboarded()
        // Ids follow insertion order across all collections: pic1 is 1, clip1 is 2, pic2 is 3 and
        // clip2 is 4. The uri check at the end depends on these ids.
        val media = MediaRows.install()
        media.image("pic1")
        media.video("clip1", 3_000)
        media.image("pic2")
        media.video("clip2", 6_000)
        val activity = StartApp.launch()
        StartApp.click("Import", 2)
        assertEquals(R.id.libraryFragment, StartApp.destination(activity))
        // Durations show newest first, so clip2 (6 s) comes before clip1 (3 s).
        assertEquals(listOf("00:06", "00:03"), StartApp.texts().filter { it.startsWith("00:") })
        // With nothing picked, Next leaves the library on screen.
        StartApp.click("Next")
        assertEquals(R.id.libraryFragment, StartApp.destination(activity))

        // The grid's items follow the tabs in drawing order: newest first.
        StartApp.click("Images", offset = 2)
        StartApp.click("Images", 2)
        StartApp.click("Images", offset = 1)
        StartApp.click("Images", offset = 2)
        StartApp.click("Videos", 2)
        StartApp.click("Images", offset = 1)
        StartApp.click("Next (4)", 2)
        assertEquals(R.id.editFragment, StartApp.destination(activity))
        val clips = ViewModelProvider(activity)[EditorViewModel::class.java].segmentsFlow.value
        // The expected ids in pick order are clip2, pic2, pic1, clip1.
        assertEquals(listOf("video/media/2", "images/media/3", "images/media/1", "video/media/4"), clips.map { it.uri.path!!.substringAfter("external/") })
        // The videos give 6 s + 3 s = 9 s, so the two images account for the other 10 s of the 19
        // s total.
        assertTrue(StartApp.texts().contains("00:00 / 00:19"))
    }
}
