/*
 * Reads image, video and audio rows from the external MediaStore volume and turns each row into an
 * item model. Each queryX method picks the collection URI by SDK level, asks the content resolver
 * for its projection sorted newest-modified first, and hands the cursor to the matching mapX
 * method. That mapper resolves column indices by name once and then builds items one row at a
 * time. The loadX methods run the same queries with a null filter. getGeneration and the
 * latestXDate helpers reduce the store's state to a single Long, and every query goes through the
 * one context taken when the loader is constructed.
 */
package media

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import app.core.AppContextProvider
import media.model.AudioItem
import media.model.ImageItem
import media.model.MediaFilter
import media.model.VideoItem
import kotlin.math.max

/**
 * Loads image, video and audio records (ids, paths, sizes) from MediaStore.
 */
class MediaLoader {

    /**
     * Fetched once when the loader is constructed, so AppContextProvider must already be able to
     * return a context at that point; every query below uses this context's contentResolver.
     */
    val context: Context = AppContextProvider.get()

    /**
     * Projection for queryImages. mapImages looks each of these names up again in the cursor, so a
     * name removed here must also be removed there. Images carry DATE_TAKEN where videos and audio
     * carry DATE_MODIFIED.
     */
    val imageColumns = listOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.SIZE,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.BUCKET_ID,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    )

    /**
     * Projection for queryVideos: DATE_MODIFIED in place of DATE_TAKEN, plus DURATION. The order
     * here does not matter to mapVideos, which finds each column by name.
     */
    val videoColumns = listOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATE_MODIFIED,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.WIDTH,
        MediaStore.Video.Media.HEIGHT,
        MediaStore.Video.Media.BUCKET_ID,
        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Video.Media.DURATION
    )

    /**
     * Audio projection without WIDTH or HEIGHT, matching mapAudio, which builds AudioItem without
     * dimensions.
     */
    val audioColumns = listOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.DISPLAY_NAME,
        MediaStore.Audio.Media.DATE_MODIFIED,
        MediaStore.Audio.Media.SIZE,
        MediaStore.Audio.Media.BUCKET_ID,
        MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
        MediaStore.Audio.Media.DURATION
    )

    /**
     * Entry points that pass a null filter to the query methods, so each returns the whole
     * collection.
     */
    fun loadImages(): List<ImageItem> = queryImages(null)
    fun loadVideos(): List<VideoItem> = queryVideos(null)
    fun loadAudio(): List<AudioItem> = queryAudio(null)

    /**
     * Resolves the image collection, queries it with the images projection and no selection, and
     * maps the cursor. If the resolver returns null, the use block is skipped and an empty list
     * comes back.
     */
    fun queryImages(filter: MediaFilter?): List<ImageItem> {
        // From Q on, the volume-specific content URI is built; older releases use the
        // EXTERNAL_CONTENT_URI constant.
        val collectionUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }

        val items = mutableListOf<ImageItem>()

        val selection: String? = null
        val selectionArgs: Array<String>? = null

        // Newest-modified rows come first. mapImages appends row by row, so the returned list
        // keeps this order.
        val sortOrder = "${MediaStore.Images.Media.DATE_MODIFIED} DESC"

        // use closes the cursor even when mapping throws.
        context.contentResolver.query(
            collectionUri,
            imageColumns.toTypedArray(),
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            items += mapImages(cursor)
        }

        // toList returns a new read-only list rather than the mutable one filled above.
        return items.toList()
    }

    /**
     * Same flow as queryImages, for the video collection, ending in mapVideos.
     */
    fun queryVideos(filter: MediaFilter?): List<VideoItem> {
        val collectionUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        }

        val items = mutableListOf<VideoItem>()

        val selection: String? = null
        val selectionArgs: Array<String>? = null

        val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

        context.contentResolver.query(
            collectionUri,
            videoColumns.toTypedArray(),
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            items += mapVideos(cursor)
        }

        return items.toList()
    }

    /**
     * Same flow again, for the audio collection, ending in mapAudio.
     */
    fun queryAudio(filter: MediaFilter?): List<AudioItem> {
        val collectionUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else {
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        }

        val items = mutableListOf<AudioItem>()

        val selection: String? = null
        val selectionArgs: Array<String>? = null

        val sortOrder = "${MediaStore.Audio.Media.DATE_MODIFIED} DESC"

        context.contentResolver.query(
            collectionUri,
            audioColumns.toTypedArray(),
            selection,
            selectionArgs,
            sortOrder
        )?.use { cursor ->
            items += mapAudio(cursor)
        }

        return items.toList()
    }

    /**
     * From R on, this is MediaStore's generation counter for the external volume. Below R, it is
     * the later of the newest image and newest video DATE_MODIFIED, so audio changes do not move
     * it there. The two branches give numbers on different scales.
     */
    fun getGeneration(): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            MediaStore.getGeneration(context, MediaStore.VOLUME_EXTERNAL)
        } else {
            // Approximate by latest modified timestamps.
            max(latestImageDate(), latestVideoDate())
        }
    }

    /**
     * Reads only DATE_MODIFIED of the newest image, relying on the sort clause ending in LIMIT 1.
     * The value stays in the store's seconds and is not multiplied as in mapVideos.
     */
    fun latestImageDate(): Long {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        // An empty collection makes moveToFirst false, and a null cursor skips the block; both
        // fall through to 0.
        context.contentResolver.query(
            uri,
            arrayOf(MediaStore.Images.Media.DATE_MODIFIED),
            null,
            null,
            "${MediaStore.Images.Media.DATE_MODIFIED} DESC LIMIT 1"
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        // 0 stands for "no images", so max in getGeneration then takes the video value alone.
        return 0L
    }

    /**
     * Video counterpart of latestImageDate, with the same single-row sort and the same 0 fallback.
     */
    fun latestVideoDate(): Long {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
        } else MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        context.contentResolver.query(
            uri,
            arrayOf(MediaStore.Video.Media.DATE_MODIFIED),
            null,
            null,
            "${MediaStore.Video.Media.DATE_MODIFIED} DESC LIMIT 1"
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        return 0L
    }

    /**
     * Walks the cursor from its current position, so it must sit before the first row, as a
     * freshly returned cursor does. Column indices are resolved by name once, before the loop.
     * Each row is read inside its own try.
     */
    fun mapImages(cursor: Cursor): List<ImageItem> {
        val items = mutableListOf<ImageItem>()
        val idCol = cursor.getColumnIndex(MediaStore.Images.Media._ID)
        val dataCol = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
        val displayCol = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)
        val dateTakenCol = cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)
        val sizeCol = cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
        val widthCol = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
        val heightCol = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
        val bucketCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
        val bucketNameCol = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        // moveToNext returns false at the end, and also at once for an empty cursor, giving an
        // empty list.
        while (cursor.moveToNext()) {
            try {
                val id = cursor.getLong(idCol)
                val data = cursor.getString(dataCol)
                val display = cursor.getString(displayCol)
                // DATE_TAKEN is stored as read, without the times-1000 step that the video and
                // audio mappers apply to DATE_MODIFIED.
                val dateTaken = cursor.getLong(dateTakenCol)
                val size = cursor.getLong(sizeCol)
                // Width and height are read as Long and passed straight to ImageItem.
                val width = cursor.getLong(widthCol)
                val height = cursor.getLong(heightCol)
                val bucketId = cursor.getLong(bucketCol)
                // A null bucket name becomes the fixed label "Storage". The other strings are
                // passed through as read, null included.
                val bucketName = cursor.getString(bucketNameCol) ?: "Storage"
                // The item URI is the collection constant plus the row id (id 42 gives
                // .../images/media/42), whichever URI the query itself used.
                val contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)

                items += ImageItem(
                    id = id,
                    uri = contentUri,
                    path = data,
                    name = display,
                    dateTakenOrModified = dateTaken,
                    size = size,
                    bucketId = bucketId,
                    bucketName = bucketName,
                    width = width,
                    height = height
                )
            } catch (e: Exception) {
                // Only the row that threw is lost; the loop moves on, so one bad row does not
                // empty the result.
                e.printStackTrace()
            }
        }
        return items
    }

    /**
     * Same row-by-row pattern as mapImages for videos, adding DURATION and converting
     * DATE_MODIFIED to milliseconds.
     */
    fun mapVideos(cursor: Cursor): List<VideoItem> {
        val items = mutableListOf<VideoItem>()
        val idCol = cursor.getColumnIndex(MediaStore.Video.Media._ID)
        val dataCol = cursor.getColumnIndex(MediaStore.Video.Media.DATA)
        val displayCol = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME)
        val dateCol = cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
        val sizeCol = cursor.getColumnIndex(MediaStore.Video.Media.SIZE)
        val widthCol = cursor.getColumnIndex(MediaStore.Video.Media.WIDTH)
        val heightCol = cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT)
        val bucketCol = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID)
        val bucketNameCol = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
        val durCol = cursor.getColumnIndex(MediaStore.Video.Media.DURATION)
        while (cursor.moveToNext()) {
            try {
                val id = cursor.getLong(idCol)
                val data = cursor.getString(dataCol)
                val display = cursor.getString(displayCol)
                // DATE_MODIFIED is in seconds; items carry milliseconds, as DATE_TAKEN does.
                val dateModified = cursor.getLong(dateCol) * 1000
                val size = cursor.getLong(sizeCol)
                val width = cursor.getLong(widthCol)
                val height = cursor.getLong(heightCol)
                val bucketId = cursor.getLong(bucketCol)
                val bucketName = cursor.getString(bucketNameCol) ?: "Storage"
                // DURATION is already in milliseconds and is stored unconverted.
                val durationMs = cursor.getLong(durCol)
                // As with images, the id is appended to the fixed video collection constant.
                val contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                items += VideoItem(
                    id = id,
                    uri = contentUri,
                    path = data,
                    name = display,
                    dateModified = dateModified,
                    size = size,
                    bucketId = bucketId,
                    bucketName = bucketName,
                    width = width,
                    height = height,
                    duration = durationMs
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return items
    }

    /**
     * Audio mapper with the same one-try-per-row handling. It has no width or height and converts
     * DATE_MODIFIED to milliseconds as mapVideos does.
     */
    fun mapAudio(cursor: Cursor): List<AudioItem> {
        val items = mutableListOf<AudioItem>()
        val idCol = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
        val dataCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
        val displayCol = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
        val dateCol = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)
        val sizeCol = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)
        val bucketCol = cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_ID)
        val bucketNameCol = cursor.getColumnIndex(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
        val durCol = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
        while (cursor.moveToNext()) {
            try {
                val id = cursor.getLong(idCol)
                val data = cursor.getString(dataCol)
                val display = cursor.getString(displayCol)
                // DATE_MODIFIED is in seconds; items carry milliseconds, as DATE_TAKEN does.
                val dateModified = cursor.getLong(dateCol) * 1000
                val size = cursor.getLong(sizeCol)
                val bucketId = cursor.getLong(bucketCol)
                // The same "Storage" fallback as the other mappers.
                val bucketName = cursor.getString(bucketNameCol) ?: "Storage"
                val durationMs = cursor.getLong(durCol)
                // The id is appended to the audio collection constant.
                val contentUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)

                items += AudioItem(
                    id = id,
                    uri = contentUri,
                    path = data,
                    name = display,
                    dateModified = dateModified,
                    size = size,
                    bucketId = bucketId,
                    bucketName = bucketName,
                    duration = durationMs
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return items
    }
}
