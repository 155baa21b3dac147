/*
 * Stands in for the MediaStore content provider under Robolectric. install() registers it under
 * MediaStore's authority, and image(), video() and audio() add rows to the matching collection.
 * query() serves either a whole collection or one row picked by the id in the uri. openFile()
 * opens a row's DATA path read-only. Ids are counted over all collections, so each id names one
 * row in the whole provider.
 */
package com.elrino.video

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The device's MediaStore for a walkthrough: each collection lists the rows a test adds to it, newest first, and opens their files. */
class MediaRows : ContentProvider() {
    /**
     * Keyed by collection content uri. Each row maps MediaStore column names to values.
     */
    private val rows = mutableMapOf<Uri, MutableList<Map<String, Any?>>>()

    private fun add(collection: Uri, file: File, extra: Map<String, Any?>): Uri {
        // The id is one more than the total row count, so rows added in order get 1, 2, 3 whatever
        // collection they go to. The id also serves as DATE_MODIFIED, so a later row is always
        // newer.
        val id = rows.values.sumOf { it.size } + 1L
        // Inserting at index 0 puts the new row at the head of its collection. The extra map comes
        // last in the sum, so on a key clash its values win over the defaults.
        rows.getOrPut(collection) { mutableListOf() }.add(0, mapOf(
            MediaStore.MediaColumns._ID to id, MediaStore.MediaColumns.DATA to file.path, MediaStore.MediaColumns.DISPLAY_NAME to file.name,
            MediaStore.MediaColumns.DATE_MODIFIED to id, MediaStore.MediaColumns.SIZE to file.length(),
            MediaStore.MediaColumns.WIDTH to 64, MediaStore.MediaColumns.HEIGHT to 36,
        ) + extra)
        // The item uri is the collection uri plus "/id". query() and openFile() read the id back
        // with lastPathSegment.
        return Uri.withAppendedPath(collection, "$id")
    }

    /**
     * Points at a real PNG written by StartApp.picture, so the app can decode it.
     */
    fun image(name: String) = add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, File(StartApp.picture(name).path!!), emptyMap())

    /** A video row; its frames can't be decoded here, so its size is what the metadata retriever reports. */
    fun video(name: String, durationMs: Long) {
        // An empty file is enough, because the shadow retriever answers from the metadata
        // registered below, not from the file's bytes.
        val file = File(context!!.cacheDir, "$name.mp4").apply { writeBytes(ByteArray(0)) }
        val uri = add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, mapOf(MediaStore.MediaColumns.DURATION to durationMs))
        // Metadata is keyed by the item's content uri, the same uri the app hands the retriever.
        val source = DataSource.toDataSource(context!!, uri)
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "36")
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "$durationMs")
    }

    /** An audio row, for the music sheet. */
    fun audio(name: String, durationMs: Long) {
        val file = File(context!!.cacheDir, "$name.mp3").apply { writeBytes(ByteArray(0)) }
        add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, file, mapOf(MediaStore.MediaColumns.DURATION to durationMs))
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Matching by prefix means both the collection uri and any item uri under it find the
        // collection. An unknown uri gives null and so no rows.
        val collection = rows.keys.firstOrNull { uri.toString().startsWith(it.toString()) }
        // A collection uri keeps every row. An item uri keeps only the row whose _ID equals its
        // last segment.
        val found = rows[collection].orEmpty().filter { uri == collection || it[MediaStore.MediaColumns._ID] == uri.lastPathSegment?.toLong() }
        // With no projection, the first row's keys become the columns. With no rows either, a lone
        // _ID column still gives an empty cursor.
        val columns = projection ?: found.firstOrNull()?.keys?.toTypedArray() ?: arrayOf(MediaStore.MediaColumns._ID)
        return MatrixCursor(columns).apply { found.forEach { row -> addRow(columns.map { row[it] }) } }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // Searches every collection by id, which works because ids are unique across the provider.
        // An unknown id makes first() throw.
        val row = rows.values.flatten().first { it[MediaStore.MediaColumns._ID] == uri.lastPathSegment?.toLong() }
        return ParcelFileDescriptor.open(File(row[MediaStore.MediaColumns.DATA] as String), ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        /**
         * Registering under MediaStore.AUTHORITY routes the app's resolver calls to this instance,
         * which the test keeps in order to add rows.
         */
        fun install(): MediaRows = Robolectric.setupContentProvider(MediaRows::class.java, MediaStore.AUTHORITY)
    }
}
