/*
 * Produces a video thumbnail bitmap at a requested size. It falls back to a placeholder image when
 * the platform returns no bitmap or throws. Before Android Q it reads the legacy MediaStore
 * thumbnail by the video's id. From Q on it loads by content URI at the requested size.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.Size
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.resources.DrawableIds
import media.model.VideoItem

object VideoThumbnails {

    fun createPlaceholderBitmap(context: Context, width: Int, height: Int): Bitmap {
        val drawable = ResourcesCompat.getDrawable(
            context.resources, DrawableIds.thumbnailPlaceholder, null
        )!!
        // The drawable is drawn at the requested dimensions, so the placeholder fills the same
        // space as a real thumbnail.
        return drawable.toBitmap(
            width, height
        )
    }

    fun createVideoThumbnail(context: Context, video: VideoItem, width: Int, height: Int): Bitmap {
        try {
            val bitmap = when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    // Small target sizes use the micro thumbnail, everything else the mini one
                    val kind =
                        if (width <= 96 && height <= 96) {
                            MediaStore.Video.Thumbnails.MICRO_KIND
                        } else {
                            MediaStore.Video.Thumbnails.MINI_KIND
                        }
                    // Width and height only pick the kind here, so the returned bitmap's size is
                    // not set to them.
                    MediaStore.Video.Thumbnails.getThumbnail(
                        context.contentResolver, video.id, kind, null
                    )
                }
                else -> context.contentResolver.loadThumbnail(video.uri, Size(width, height), null)
            }
            return bitmap ?: createPlaceholderBitmap(context, width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from either loading path gives the placeholder instead of being passed
            // on.
            return createPlaceholderBitmap(context, width, height)
        }
    }
}
