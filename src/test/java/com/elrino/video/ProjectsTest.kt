/*
 * Tests VideoProjectRepository against an in-memory Room MainDatabase that is built per test
 * instance and closed after each test. A project with mixed segments and a text overlay is saved
 * and read back through the repository's flows. Raw SQL counts check that re-saving keeps one set
 * of child rows and deleting removes them. The rename goes through HomeViewModel, which writes
 * asynchronously, so that test polls for the result.
 */
package com.elrino.video

import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.brush.Brush
import app.filter.FilterPreset
import app.filter.FilterState
import app.home.HomeViewModel
import app.project.repository.VideoProjectRepository
import app.segment.ImageSegment
import app.segment.VideoSegment
import app.timing.OverlayPositionInfo
import app.timing.TextOverlay
import app.video.OverlayData
import app.video.VideoProject
import com.elrino.video.data.database.main.MainDatabase
import com.elrino.video.platform.app.App
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timeline.SegmentInfo

/** Job 4: projects are saved whole, listed newest first, renamed and deleted with their rows. */
@RunWith(RobolectricTestRunner::class)
class ProjectsTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * Main-thread queries are allowed because the tests and count() call the database directly
     * from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MainDatabase::class.java).allowMainThreadQueries().build()
    private val repository = VideoProjectRepository(app, db)

    @After
    fun close() = db.close()

    /**
     * Reads the single COUNT(*) value. The table name is put into the SQL as given.
     */
    private fun count(table: String): Int = db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun projectRoundTripsAndDeletesItsRows() = runBlocking {
        val project = VideoProject(
            name = "Trip",
            mediaSegments = listOf(
                ImageSegment(uri = Uri.parse("content://media/1")),
                VideoSegment(uri = Uri.parse("content://media/2"), originalDurationMs = 8000, segmentInfo = SegmentInfo(soundVolume = 40f, filter = FilterState(FilterPreset.entries[4], 0.5f))),
            ),
            overlays = listOf(OverlayData(TextOverlay(text = "hi", startTimeMs = 100, endTimeMs = 900, color = Brush.SolidColor(0xFF00FF00)), OverlayPositionInfo())),
        )
        // The returned id is the stored key. first() takes the flow's current value.
        val id = repository.saveVideoProject(project)
        val loaded = repository.getProjectFlow(id).first()!!
        assertEquals(2, loaded.mediaSegments.size)
        assertEquals("hi", (loaded.overlays.single().overlay as TextOverlay).text)
        // A clip's volume and filter and a text's solid colour come back as saved.
        assertEquals(SegmentInfo(soundVolume = 40f, filter = FilterState(FilterPreset.entries[4], 0.5f)), loaded.mediaSegments[1].segmentInfo)
        assertEquals(Brush.SolidColor(0xFF00FF00), (loaded.overlays.single().overlay as TextOverlay).color)
        // Saving again keeps one set of child rows.
        repository.saveVideoProject(loaded)
        assertEquals(2, count("mediaSegment"))
        repository.deleteProject(id)
        // A deleted project's flow emits null. The empty child tables show that its segments and
        // overlays went with it.
        assertNull(repository.getProjectFlow(id).first())
        assertEquals(0, count("mediaSegment"))
        assertEquals(0, count("overlay"))
    }

    @Test
    fun listIsNewestFirst() = runBlocking {
        // "old" is saved first, so newest-first must come from modifiedTime, not from insertion
        // order.
        repository.saveVideoProject(VideoProject(name = "old", modifiedTime = Date(1_000)))
        repository.saveVideoProject(VideoProject(name = "new", modifiedTime = Date(2_000)))
        assertEquals(listOf("new", "old"), repository.getProjectsFlow().first().map { it.name })
    }

    @Test
    fun homeRenameTrimsAndStripsNewlines() = runBlocking {
        val id = repository.saveVideoProject(VideoProject(name = "a"))
        // "  My\nClip " should become "MyClip": trimmed at the ends, with the newline removed and
        // nothing put in its place.
        HomeViewModel(repository).renameProject(VideoProject(id = id, name = "a"), "  My\nClip ")
        // renameProject returns before the write lands. This loop checks up to 50 times, 20 ms
        // apart, about one second in all. It leaves as soon as the name matches, and otherwise the
        // final assert reports the last value.
        repeat(50) { if (repository.getProjectFlow(id).first()?.name == "MyClip") return@runBlocking; Thread.sleep(20) }
        assertEquals("MyClip", repository.getProjectFlow(id).first()?.name)
    }
}
