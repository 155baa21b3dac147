/*
 * Shows one timed overlay over video frames as a single fixed bitmap, using Media3's
 * BitmapOverlay. The constructor picks the bitmap by overlay kind: an image loaded from its URI,
 * the first sync frame of a video, a sticker drawable, or rendered text. It also computes one
 * StaticOverlaySettings from the on-screen placement. That placement is measured on a canvas the
 * video was fitted into, so sizes and offsets are converted back to video terms before they become
 * a scale and an anchor. Outside the interval, getBitmap returns a 1x1 empty bitmap, while the
 * settings stay the same for every frame.
 */
package app.overlay

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.compose.ui.unit.IntSize
import androidx.media3.common.OverlaySettings
import androidx.media3.effect.BitmapOverlay
import androidx.media3.effect.StaticOverlaySettings
import app.timing.ImageOverlay
import app.timing.Interval
import app.timing.OverlayPositionInfo
import app.timing.StickerOverlay
import app.timing.TextOverlay
import app.timing.VideoOverlay
import bitmaps.drawableToBitmap
import bitmaps.loadBitmapFromUri
import kotlin.math.min

class StaticBitmapOverlay(context: Context, overlay: Interval, positionInfo: OverlayPositionInfo, videoSize: IntSize) : BitmapOverlay() {
    /**
     * Interval bounds go from milliseconds to microseconds to match presentation times, and
     * getBitmap treats both ends as inclusive.
     */
    val startUs = overlay.startTimeMs * 1000
    val endUs = overlay.endTimeMs * 1000
    private val bitmap = when (overlay) {
        is ImageOverlay -> {
            loadBitmapFromUri(contentResolver = context.contentResolver, uri = overlay.uri)
        }
        is VideoOverlay -> MediaMetadataRetriever().run {
            setDataSource(context, overlay.uri)
            val bitmap = getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            release()
            // If no frame can be read, the video shows as the blank bitmap.
            bitmap ?: BLANK_BITMAP
        }
        is StickerOverlay -> context.resources.drawableToBitmap(drawableResId = overlay.drawableId)
        is TextOverlay -> {
            overlay.renderToBitmap(context)
        }

        else -> BLANK_BITMAP
    }
    private val settings = run {
        // Fits the video inside the canvas. For example, a 1080x1920 canvas and a 1920x1080 video
        // give min(0.5625, 1.78) = 0.5625.
        // A placement never laid out on a canvas (the overlay was not shown yet) sits on the video
        // itself.
        val canvasSize = if (positionInfo.canvasSize == IntSize.Zero) videoSize else positionInfo.canvasSize
        val scale = min(
            canvasSize.width.toFloat() / videoSize.width,
            canvasSize.height.toFloat() / videoSize.height,
        )
        // On-canvas width over bitmap width gives canvas pixels per bitmap pixel, and dividing by
        // scale turns that into video pixels. For example, a 540-wide placement of a 1080-wide
        // bitmap at scale 0.5625 gives 0.5 / 0.5625 ≈ 0.89. The same factor is used on both axes,
        // so the bitmap keeps its aspect ratio.
        val imageScale = positionInfo.size.width.toFloat() / bitmap.width / scale
        /** The video's size scaled onto the canvas */
        val scaledWidth = videoSize.width * scale
        val scaledHeight = videoSize.height * scale
        val width = positionInfo.size.width
        val height = positionInfo.size.height
        /** The image's top-left corner on the scaled video */
        val left = scaledWidth / 2f - width / 2f + positionInfo.centerOffset.x
        val top = scaledHeight / 2f - height / 2f + positionInfo.centerOffset.y
        /** The image's center as a fraction of the scaled video. */
        val px = ((left + width / 2f) / scaledWidth).coerceIn(0f, 1f)
        val py = ((top + height / 2f) / scaledHeight).coerceIn(0f, 1f)
        StaticOverlaySettings.Builder()
            .setScale(imageScale, imageScale)
            .setBackgroundFrameAnchor(px * 2 - 1, (1f - py) * 2 - 1)
            .setRotationDegrees(-positionInfo.rotationDegrees)
            .build()
    }

    /**
     * The settings are built once, so they ignore the time.
     */
    override fun getOverlaySettings(presentationTimeUs: Long): OverlaySettings = settings

    override fun getBitmap(presentationTimeUs: Long): Bitmap {
        return if (presentationTimeUs < startUs || presentationTimeUs > endUs) {
            BLANK_BITMAP
        } else bitmap
    }

    companion object {
        /**
         * ARGB_8888 bitmaps start with all pixels zero, so this is fully transparent and nothing
         * is drawn.
         */
        private val BLANK_BITMAP = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    }
}
