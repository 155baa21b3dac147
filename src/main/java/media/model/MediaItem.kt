/*
 * Device media records: a sealed base holding the fields every kind shares, and one data class per
 * kind. Images and videos carry pixel dimensions, while videos and audio carry a duration.
 * MediaFilter names three image and video combinations and has no audio value.
 */
package media.model

import android.net.Uri

/**
 * A device image, video or audio record as MediaLoader reads it from MediaStore. Dates and
 * durations are in milliseconds.
 */
sealed class MediaItem {
    abstract val id: Long
    abstract val uri: Uri
    /**
     * path may be null, while uri is always present.
     */
    abstract val path: String?
    abstract val name: String
    abstract val size: Long
    abstract val bucketId: Long
    abstract val bucketName: String
}

/**
 * Images keep dateTakenOrModified, while videos and audio keep dateModified. Sorting across kinds
 * therefore has to pick the field per type.
 */
data class ImageItem(
    override val id: Long,
    override val uri: Uri,
    override val path: String?,
    override val name: String,
    val dateTakenOrModified: Long,
    override val size: Long,
    override val bucketId: Long,
    override val bucketName: String,
    val width: Long,
    val height: Long,
) : MediaItem()

data class VideoItem(
    override val id: Long,
    override val uri: Uri,
    override val path: String?,
    override val name: String,
    val dateModified: Long,
    override val size: Long,
    override val bucketId: Long,
    override val bucketName: String,
    val width: Long,
    val height: Long,
    val duration: Long,
) : MediaItem()

data class AudioItem(
    override val id: Long,
    override val uri: Uri,
    override val path: String?,
    override val name: String,
    val dateModified: Long,
    override val size: Long,
    override val bucketId: Long,
    override val bucketName: String,
    val duration: Long,
) : MediaItem()

enum class MediaFilter { ImagesAndVideos, Images, Videos }
