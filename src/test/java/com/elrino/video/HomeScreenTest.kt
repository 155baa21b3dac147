/*
 * Drives the home screen end to end through StartApp. It marks onboarding done and saves three
 * projects into the app's database before launch. From then on it only reads, taps and types
 * through the Compose semantics tree, and each step settles the main looper. The order of steps
 * matters, because each one works on the list left by the step before it.
 */
package com.elrino.video

import androidx.lifecycle.ViewModelProvider
import app.editor.EditorViewModel
import app.segment.ImageSegment
import app.video.VideoProject
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowToast
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Job 5 from the start: home lists saved projects newest first, refuses a blank rename, renames, deletes with a toast and opens one in the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenTest {
    @Test
    fun homeListsRenamesDeletesAndOpensProjects() {
        StartApp.onboarded()
        // Modified times of 1000, 2000 and 3000 ms give the expected order Zoo, Party, Beach.
        // Beach has two segments, and the last assertion counts them.
        StartApp.saveProjects(
            VideoProject(name = "Beach", modifiedTime = Date(1_000), mediaSegments = listOf(ImageSegment(uri = StartApp.picture("a")), ImageSegment(uri = StartApp.picture("b")))),
            VideoProject(name = "Party", modifiedTime = Date(2_000), mediaSegments = listOf(ImageSegment(uri = StartApp.picture("c")))),
            VideoProject(name = "Zoo", modifiedTime = Date(3_000), mediaSegments = listOf(ImageSegment(uri = StartApp.picture("d")))),
        )
        val activity = StartApp.launch()
        // Row labels can carry more text after the name, so substringBefore(" ") keeps only the
        // name. The filter drops every other label on screen.
        assertEquals(listOf("Zoo", "Party", "Beach"), StartApp.texts().filter { it.startsWith("Zoo") || it.startsWith("Party") || it.startsWith("Beach") }.map { it.substringBefore(" ") })

        // With the list newest first, the third "More" belongs to Beach's row, so Beach is the
        // project renamed to Holiday.
        StartApp.click("More", index = 2)
        StartApp.click("Rename")
        // Input of only spaces must leave Confirm disabled. enabled() reads the button's Disabled
        // semantics property.
        StartApp.type("  ")
        assertFalse(StartApp.enabled("Confirm"))
        StartApp.type("Holiday")
        StartApp.click("Confirm")
        assertTrue(StartApp.texts().any { it.startsWith("Holiday") })

        // Holiday keeps Beach's time, so the list is still Zoo, Party, Holiday, and index 1 is
        // Party's menu.
        StartApp.click("More", index = 1)
        StartApp.click("Delete")
        assertEquals("Deleted project Party", ShadowToast.getTextOfLatestToast())
        assertFalse(StartApp.texts().any { it.startsWith("Party") })

        StartApp.click("Holiday")
        assertEquals(R.id.editFragment, StartApp.destination(activity))
        // Holiday was Beach, which had two image segments, so the activity-scoped editor view
        // model must hold two.
        assertEquals(2, ViewModelProvider(activity)[EditorViewModel::class.java].segmentsFlow.value.size)
    }
}
