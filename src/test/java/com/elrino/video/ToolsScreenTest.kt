/*
 * Opens a one-clip project, works the editor's tool sheets by their labels, then reads the clip
 * back from EditorViewModel and checks each value a sheet stored. CompositionBuilder turns that
 * clip into video effects and audio processors. Its effect count is taken once before any sheet is
 * touched, so the later check counts only what the sheets added.
 */
package com.elrino.video

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.audio.ChannelMixingAudioProcessor
import androidx.test.core.app.ApplicationProvider
import app.editor.EditorViewModel
import app.filter.FilterPreset
import app.segment.ImageSegment
import app.timing.AudioOverlay
import app.video.VideoProject
import com.elrino.video.platform.app.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import video.compose.CompositionBuilder

/**
 * Job 9 from the editor: the filter (a locked preset staying locked), adjust (with HSL and curves), trim, speed and volume
 * sheets change the clip, and the clip's effect list follows; the music sheet adds a track.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ToolsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun toolSheetsChangeTheClipAndItsEffects() {
        // Setup runs before launch; the saved project's name is the label tapped to open it.
        StartApp.onboarded()
        MediaRows.install().audio("song", 7000)
        StartApp.saveProjects(VideoProject(name = "Beach", mediaSegments = listOf(ImageSegment(uri = StartApp.picture("clip1")))))
        val activity = StartApp.launch()
        StartApp.click("Beach")
        // The asserts need this to be the instance the sheets change, so the editor's view model
        // must live in the activity's store.
        val editor = ViewModelProvider(activity)[EditorViewModel::class.java]
        // single() throws unless the project holds exactly one segment; this count is the baseline
        // for the effect check.
        val effectsBefore = CompositionBuilder(app).buildVideoEffects(editor.segmentsFlow.value.single()).videoEffects.size

        // Slider 0 is the player's progress; a sheet's own slider comes next.
        StartApp.click("Filter Filter")
        StartApp.click("Latte", index = 0)
        StartApp.slide(1, 60f)
        // Moonlight is past the three free presets; the rewarded ad stand-in never rewards, so it stays locked.
        StartApp.click("Mood")
        StartApp.click("Moonlight", index = 0)
        // These come after the Moonlight tap, yet the filter reads Latte at 60: the locked tap
        // changed nothing.
        StartApp.click("Apply to clips")
        StartApp.click("Apply to current segment")
        StartApp.click("Adjust Adjust")
        StartApp.click("Brightness")
        StartApp.slide(1, 30f)
        StartApp.scrollTo("HSL")
        StartApp.click("HSL")
        StartApp.slide(1, 40f)
        StartApp.scrollTo("Curves")
        StartApp.click("Curves")
        // The curve canvas lies under the channel row; a drag there adds a point and moves it.
        val channelRow = StartApp.nodes().first { StartApp.label(it) == "Remove point" }.boundsInWindow
        // Starts at x 160, 56 px below the row, and moves 20 px up; three curve points are
        // expected afterwards.
        StartApp.drag(Offset(160f, channelRow.bottom + 56f), 0f, -20f)
        StartApp.click("Adjust action", index = 1)
        StartApp.click("Apply to this clip")
        StartApp.click("Trim Trim")
        val strip = StartApp.nodes().first { StartApp.label(it) == "Video frame" }.boundsInWindow
        // A 60 px drag from the strip's left edge moves the clip's start, so startMs ends above
        // zero.
        StartApp.drag(Offset(strip.left, strip.center.y), 60f, 0f)
        StartApp.click("Confirm")
        StartApp.click("Speed Speed")
        StartApp.slide(1, 2f)
        StartApp.click("More options")
        StartApp.click("Apply to this clip")
        StartApp.click("Sound Sound")
        // Volume 0 is the mute that soundVolume and the channel mixer at the end of the audio
        // chain are both checked for.
        StartApp.slide(1, 0f)
        StartApp.click("More options")
        StartApp.click("APPLY TO THIS CLIP")
        StartApp.click("Audio track")
        StartApp.click("Music")
        StartApp.click("Add")

        val clip = editor.segmentsFlow.value.single()
        assertEquals(FilterPreset.Latte, clip.segmentInfo.filter.filter)
        assertEquals(60f, clip.segmentInfo.filter.intensity, 0.01f)
        assertEquals(30f, clip.segmentInfo.adjustState.brightness, 0.01f)
        assertEquals(40f, clip.segmentInfo.adjustState.colorState.hslState.hslRed.hue, 0.01f)
        assertEquals(3, clip.segmentInfo.adjustState.colorState.curves.blackWhiteCurvePoints.size)
        assertTrue(clip.startMs > 0)
        assertEquals(2f, clip.segmentInfo.speed, 0.01f)
        assertEquals(0f, clip.segmentInfo.soundVolume, 0.01f)
        assertTrue(StartApp.texts().contains("00:00 / 00:02"))
        // The speed change leads, as the preview player requires; the filter, brightness, HSL and curve shaders follow.
        val effects = CompositionBuilder(app).buildVideoEffects(clip)
        // The >= lets a tool add more than one effect; five is one for each tool named above.
        assertTrue(effects.videoEffects.size >= effectsBefore + 5)
        assertTrue(effects.audioProcessors.last() is ChannelMixingAudioProcessor)
        // Exactly one overlay, the music track, must exist, or single() throws.
        assertTrue(editor.overlaysFlow.value.single().overlay is AudioOverlay)
    }
}
