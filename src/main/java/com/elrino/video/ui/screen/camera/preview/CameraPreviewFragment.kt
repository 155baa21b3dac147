/*
 * Shows the camera's captured media in a Compose preview and plays a selected video through one
 * ExoPlayer, which is built in onAttach and released in onDestroy. The selection lives in Compose
 * state. A snapshotFlow collector loads each newly selected video into the player, and a
 * LaunchedEffect falls back to the first gallery item whenever nothing valid is selected. Player
 * callbacks start and stop a coroutine that polls the position into playbackPosition; the screen
 * reads that value and seeking writes it. Next turns the gallery into editor segments and
 * navigates to the editor.
 */
package com.elrino.video.ui.screen.camera.preview

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ads.manager.AdManager
import app.camera.CameraViewModel
import com.elrino.video.platform.app.App
import app.capture.CapturedImage
import app.capture.CapturedMedia
import app.capture.CapturedVideo
import app.editor.EditorViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navext.navigate
import app.navext.popBackStack
import resources.R
import app.resources.CameraPreviewFragmentDirections
import camera.preview.CameraPreviewScreen
import com.elrino.video.ui.screen.camera.camera.BaseFragment
import app.segment.ImageSegment
import app.segment.VideoSegment
import app.analytics.EventTracker

class CameraPreviewFragment : BaseFragment() {

    /**
     * Scoped to the nav_camera graph, so the gallery state is shared with the other destinations
     * in that graph.
     */
    private val cameraViewModel by hiltNavGraphViewModels<CameraViewModel>(R.id.nav_camera)
    /**
     * Activity-scoped, so the segments set here are still there once the editor destination opens.
     */
    private val editorViewModel by activityViewModels<EditorViewModel>()

    /**
     * Null means nothing is chosen; the LaunchedEffect below replaces it with the first gallery
     * item.
     */
    private val selectedMedia = mutableStateOf<CapturedMedia?>(null)
    private val isPlaying = mutableStateOf(false)
    /**
     * Milliseconds, written by the polling loop, by seeking and by the reset when a new video is
     * selected.
     */
    private val playbackPosition = mutableLongStateOf(0)

    private var playbackJob: Job? = null

    /**
     * Built in onAttach, so any access before attachment throws.
     */
    private lateinit var player: ExoPlayer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        player = ExoPlayer.Builder(context).build()
        player.repeatMode = Player.REPEAT_MODE_OFF

        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                // Repeat is off, so playback reaches STATE_ENDED; rewinding and pausing there
                // makes the next play start from 0.
                if (state == Player.STATE_ENDED) {
                    player.seekTo(0)
                    player.pause()
                }
            }

            override fun onIsPlayingChanged(playing: Boolean) {
                // The position is only polled while the player is actually playing.
                if (playing) startTracking() else stopTracking()
                onPlayingChanged(playing)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventTracker.logEvent("preview_scr")
        viewLifecycleOwner.lifecycleScope.launch {
            // snapshotFlow emits the current selection first and then only when it changes by
            // equals, so picking an equal item again does not reload the player.
            snapshotFlow { selectedMedia.value }.collect {
                // pause current & prepare new selected video if applicable
                player.pause()
                selectedMedia.value?.let {
                    if (it is CapturedVideo) {
                        val mediaItem = MediaItem.fromUri(it.uri)
                        player.setMediaItem(mediaItem)
                        player.prepare()
                        player.seekTo(0)
                        // Reset the displayed position
                        updatePosition(0)
                    }
                }
            }
        }
    }

    @Composable
    override fun ComposeView() {
        val items by cameraViewModel.galleryState.collectAsState()
        // Read during composition so the LaunchedEffect key changes along with the selection.
        val selected = selectedMedia.value


        // Seeking maps the bar fraction onto the duration: for a 20000 ms video, fraction 0.25
        // gives 5000, which is stored and then passed to seekTo.
        CameraPreviewScreen(
            player = player,
            hideControls = isPlaying.value,
            positionMillis = playbackPosition.longValue,
            onSeek = { fraction: Float ->
                updatePosition((player.duration * fraction).toLong())
                player.seekTo(playbackPosition.longValue)
            },
            mediaItems = items,
            media = selected,
            onMediaClick = {
                selectedMedia.value = it
            },
            onBackClick = {
                EventTracker.logEvent("preview_scr_back_click")
                popBackStack()
            },
            onDeleteMedia = {
                cameraViewModel.deleteCapturedMedia(it)
            },
            onNextClick = {
                EventTracker.logEvent("preview_scr_next_click")
                // Build segments from captured media preserving order
                val segments = items.mapNotNull { item ->
                    when (item) {
                        is CapturedImage -> ImageSegment(uri = item.uri)
                        is CapturedVideo -> VideoSegment(uri = item.uri, originalDurationMs = item.durationMillis)
                        else -> null
                    }
                }
                editorViewModel.replaceSegments(segments)
                navigate(CameraPreviewFragmentDirections.actionEditor())
            },
        )

        // Reruns when the list or selection changes, and falls back to the first item (none once
        // the list is empty) when nothing is selected or the selected item was deleted.
        LaunchedEffect(items, selected) {
            if (selectedMedia.value == null || selectedMedia.value !in items) {
                selectMedia(items.firstOrNull())
            }
        }
    }

    private fun startTracking() {
        // Cancelling first keeps at most one polling loop alive.
        playbackJob?.cancel()
        // Uses the fragment's lifecycleScope rather than the view's, so the loop ends only when it
        // is cancelled or the fragment is destroyed. It refreshes the position about every 100 ms.
        playbackJob = lifecycleScope.launch {
            val interval = 100L
            while (true) {
                updatePosition(player.currentPosition)
                delay(interval)
            }
        }
    }

    private fun stopTracking() {
        playbackJob?.cancel()
        playbackJob = null
    }

    private fun updatePosition(position: Long) {
        playbackPosition.longValue = position
    }

    private fun selectMedia(media: CapturedMedia?) {
        selectedMedia.value = media
    }

    private fun onPlayingChanged(playing: Boolean) {
        isPlaying.value = playing
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each call has its own try, so release still runs if stop throws.
        try {
            player.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            player.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        stopTracking()
        // The banner is shown on every resume but hidden only here.
        AdManager.bannerAll.hideBanner()
    }

    override fun onResume() {
        super.onResume()
        AdManager.bannerAll.showBanner(requireActivity())
    }
}
