/*
 * Shows a captured photo or video full screen, with a thumbnail list for switching or deleting
 * items, a seek slider and time readout for videos, a download button and a banner ad. Playback is
 * driven by the Player passed in: the screen wraps it in a PlayerView once and toggles it on taps.
 * Slider moves are reported as a fraction through onSeek, and the caller must seek and feed back
 * positionMillis. Which controls appear depends on whether media is a CapturedVideo, a
 * CapturedImage or null. With null, only the lists, buttons and ad are shown.
 */
package camera.preview

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.R
import app.capture.CapturedImage
import app.capture.CapturedMedia
import app.capture.CapturedVideo
import app.camera.preview.CameraPreviewMediaListView
import app.media.DurationFormatter
import app.theme.AppTextStyles
import app.ui.base.BaseScreen
import app.ui.foundation.AppSlider
import app.ui.modifier.backgroundColor
import app.ui.modifier.clipCircle
import app.ui.modifier.noRippleClickable
import app.ui.topbar.TopBar
import ads.manager.AdManager
import ads.manager.renderBannerAdContent
import button.SimpleButton
import coil.compose.AsyncImage
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Every parameter has a default, so the screen can be composed with no arguments, which shows no
 * media.
 */
@Composable
fun CameraPreviewScreen(
    player: Player? = null,
    hideControls: Boolean = false,
    positionMillis: Long = 0L,
    onSeek: (Float) -> Unit = {},
    media: CapturedMedia? = null,
    onMediaClick: (CapturedMedia) -> Unit = {},
    mediaItems: List<CapturedMedia> = emptyList(),
    onBackClick: () -> Unit = {},
    onDeleteMedia: (CapturedMedia) -> Unit = {},
    onNextClick: () -> Unit = {},
) {
	val context = LocalContext.current
	val inInspectionMode = LocalInspectionMode.current
    // Remembered without keys, so the view is built once and keeps the player and inInspectionMode values
    // from the first composition. Later changes to either are not applied.
    val playerView = remember {
        PlayerView(context).apply {
            this.player = player
            // The built-in controller is off; play and pause come only from the surface tap and
            // the centre button here.
            useController = false
            // The resize mode is set only when inInspectionMode is false. Otherwise the view keeps its own
            // default.
            if (!inInspectionMode) resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    // With enabled set to false this handler does not take the system back press; onBackClick runs
    // from the top bar's back action.
    BackHandler(enabled = false) { onBackClick() }

	BaseScreen(
		topBar = { TopBar(title = stringResource(id = R.string.camera_preview_title2), onBack = onBackClick) },
		content = {
			Column(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = 16.dp),
			) {
				if (media is CapturedVideo) {
					// The slider gets the playback fraction, with positionMillis and duration in
					// the same unit. For example, 15000 of 60000 gives 0.25. A zero duration gives
					// 0.
					AppSlider(
						value = if (media.durationMillis > 0) positionMillis.toFloat() / (media.durationMillis.toFloat()) else 0f,
						onValueChange = { onSeek(it) },
						modifier = Modifier
							.padding(horizontal = 12.dp)
							.fillMaxWidth()
							.height(20.dp),
					)
				} else {
					// Same 20dp as the slider, so the download button stays in place when
					// switching between image and video.
					Spacer(modifier = Modifier.height(20.dp))
				}
				// The download button's label comes from space_download_btn, and a tap is handed
				// to onNextClick unchanged.
				SimpleButton(
					text = stringResource(R.string.space_download_btn),
					onClick = onNextClick,
					modifier = Modifier
						.padding(16.dp)
						.fillMaxWidth(),
				)
				// The banner from AdManager.bannerAll sits below the download button in the
				// content column.
				renderBannerAdContent(AdManager.bannerAll)
			}
		},
		overlay = {
			Box(modifier = Modifier.fillMaxSize()) {
				if (media is CapturedVideo) {
					// The factory returns the remembered view, so the same PlayerView instance is
					// reused instead of a new one being built.
					AndroidView(
						factory = { playerView },
						modifier = Modifier
							.fillMaxSize()
							.noRippleClickable {
								// A null player counts as not playing. The play() call that
								// follows is then skipped by the safe call, so a tap does nothing.
								if (player?.isPlaying ?: false) player?.pause() else player?.play()
							},
					)
				} else if (media is CapturedImage) {
					// Images are loaded by coil from the media's uri and fill the overlay.
					AsyncImage(model = media.uri, contentDescription = null, modifier = Modifier.fillMaxSize())
				}
				// This centre button only starts playback. Pausing happens by tapping the video
				// surface.
				if (media is CapturedVideo && !hideControls) {
					// An 80 dp translucent dark circle with a play icon, hidden when hideControls
					// is true; tapping it calls play() whether or not playback is already running.
					Box(
						modifier = Modifier
							.align(Alignment.Center)
							.size(80.dp)
							.clipCircle()
							.backgroundColor(0x992D2D2D)
							.clickable { player?.play() },
						contentAlignment = Alignment.Center,
					) {
						Icon(
							painter = painterResource(R.drawable.ic_play),
							contentDescription = stringResource(id = R.string.camera_preview_play_description),
							modifier = Modifier.size(40.dp),
							tint = Color.White,
						)
					}
				}
				Column(
					modifier = Modifier
						.fillMaxWidth()
						.align(Alignment.BottomCenter)
						.padding(bottom = 12.dp),
					horizontalAlignment = Alignment.CenterHorizontally,
				) {
					// Receives all items and the current selection; selection and delete taps go
					// straight back to the caller.
					CameraPreviewMediaListView(
						capturedMedia = mediaItems,
						selectedMedia = media,
						onMediaSelected = onMediaClick,
						onDeleteMedia = onDeleteMedia,
					)
					// For a video, the text is the current position and the total duration, both
					// formatted by DurationFormatter and joined by " / ".
					val timeText = buildString {
						if (media is CapturedVideo) {
							append(DurationFormatter.formatDuration(positionMillis))
							append(" / ")
							append(DurationFormatter.formatDuration(media.durationMillis))
						} else {
              // A single space keeps the Text one line tall, so the thumbnail list sits at the
              // same height for images and videos.
              append(" ")
            }
					}
					Text(
						text = timeText,
						color = Color.White,
						style = AppTextStyles.styleS,
					)
				}
			}
		},
	)
}
