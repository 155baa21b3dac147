/*
 * Runs the export screen from a saved one-clip project. The test renames the file, chooses 1080p,
 * and starts export through the Export node's click action. It then checks that the status in the
 * shared EditorViewModel moves to Progress and ends in an encoder error. It finally calls the
 * screen's video sharer on a DCIM path and checks the chooser intent for a FileProvider content
 * URI with read permission.
 */
package com.elrino.video

import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import app.brush.ExportQuality
import app.editor.EditorViewModel
import app.export.ExportStatus
import app.segment.ImageSegment
import app.video.VideoProject
import com.elrino.video.ui.screen.edit.export.ExportFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowEnvironment

/**
 * Job 8 from the start: the editor's Export saves and opens the export screen, where the file is renamed and the quality
 * chosen; export builds the composition and runs media3's Transformer, which has no encoder here and reports that; share
 * hands a file to a chooser.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportScreenTest {
    @Test
    fun exportScreenRenamesChoosesQualityAndRunsTheTransformer() {
        StartApp.onboarded()
        StartApp.saveProjects(VideoProject(name = "Beach", mediaSegments = listOf(ImageSegment(uri = StartApp.picture("clip1")))))
        val activity = StartApp.launch()
        StartApp.click("Beach")
        StartApp.click("Export", 2)
        assertEquals(R.id.exportFragment, StartApp.destination(activity))
        // The export state lives in the activity-scoped EditorViewModel, the same one the export
        // screen uses.
        val export = ViewModelProvider(activity)[EditorViewModel::class.java].exportUiState
        // The file name and the Rename label are read as one text entry.
        assertTrue(StartApp.texts().contains("Beach Rename"))

        StartApp.click("Rename")
        StartApp.type("Sunset")
        StartApp.click("Confirm")
        StartApp.click("1080p")
        assertTrue(StartApp.texts().contains("Sunset Rename"))
        assertEquals(ExportQuality.P1080, export.value.quality)

        // Invokes the OnClick semantics action directly, so the status can be checked right after,
        // before any settling.
        StartApp.clickable("Export").config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(export.value.status is ExportStatus.Progress)
        StartApp.settle(5)
        val status = export.value.status
        // The status string is the failure message if this assertion fails.
        assertTrue(status.toString(), status is ExportStatus.Error && status.message.contains("Encoder"))
        assertTrue(StartApp.texts().contains("Export failed"))

        // No GL runs here to finish an export; the screen's share hands a finished file's path on to a chooser.
        val dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        // On a device DCIM lies in the external storage directory, which FileProvider's external-path names; Robolectric
        // keeps the two apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(dcim.parentFile!!.toPath())
        // The shared file lies under DCIM/VideoEditor and keeps the renamed name.
        val path = File(dcim, "VideoEditor/Sunset.mp4").path
        // The export screen is the first child fragment of the navHost fragment.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.fragments.first() as ExportFragment
        screen.videoSharer.shareVideo(activity, path)
        // Robolectric records the started intent, which must be a chooser.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!
        // The DCIM file maps to the provider's exports path and keeps its file name.
        assertEquals(Uri.parse("content://com.elrino.video.fileprovider/exports/Sunset.mp4"), shared.data)
        // The shared intent must grant read access to the content URI.
        assertTrue(shared.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }
}
