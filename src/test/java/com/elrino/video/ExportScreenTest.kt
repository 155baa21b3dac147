package com.elrino.video

import androidx.lifecycle.ViewModelProvider
import app.brush.BrushInfo
import app.editor2.EditorViewModel
import app.export.ExportStatus
import app.segment.ImageSegment
import app.video.RalteTro
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Job 8 from the start: the editor's Export saves and opens the export screen, where the file is renamed and the quality
 * chosen; export builds the composition and runs media3's Transformer, which has no encoder here and reports that.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportScreenTest {
    @Test
    fun exportScreenRenamesChoosesQualityAndRunsTheTransformer() {
        StartApp.onboarded()
        StartApp.saveProjects(RalteTro(name = "Beach", mediaSegments = listOf(ImageSegment(uri = StartApp.picture("clip1")))))
        val activity = StartApp.launch()
        StartApp.click("Beach")
        StartApp.click("Export", 2)
        assertEquals(R.id.exportFragment, StartApp.destination(activity))
        val export = ViewModelProvider(activity)[EditorViewModel::class.java].uiStateFlow
        assertTrue(StartApp.texts().contains("Beach Rename"))

        StartApp.click("Rename")
        StartApp.type("Sunset")
        StartApp.click("Confirm")
        StartApp.click("1080p")
        assertTrue(StartApp.texts().contains("Sunset Rename"))
        assertEquals(BrushInfo.P1080, export.value.quality)

        StartApp.click("Export", 5)
        val status = export.value.status
        assertTrue(status.toString(), status is ExportStatus.Error && status.message.contains("Encoder"))
        assertTrue(StartApp.texts().contains("Export failed"))
    }
}
