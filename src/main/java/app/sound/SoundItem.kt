/*
 * Describes a bundled sound effect by its raw resource id and display title. uri builds an
 * android.resource URI from the package name and the id. durationMs opens that URI with
 * MediaMetadataRetriever to read the length, and all is the fixed list of effects in display
 * order.
 */
package app.sound

import android.content.ContentResolver
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.annotation.RawRes
import app.R

/** A bundled sound effect (a raw resource) that the sound FX sheet offers. */
data class SoundItem(@RawRes val rawRes: Int, private val title: String) {

    fun uri(context: Context): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(context.packageName)
        .appendPath(rawRes.toString())
        .build()

    /**
     * title is private, so this is the only way to read it.
     */
    fun name(): String = title

    /** The length read from the file's metadata; 0 when it can't be read. */
    fun durationMs(context: Context): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            // setDataSource throws a RuntimeException when the resource can't be opened, and the
            // catch below turns that into 0.
            retriever.setDataSource(context, uri(context))
            // A missing key gives null and a non-numeric value fails toLongOrNull; either way the
            // result falls back to 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: RuntimeException) {
            0L
        } finally {
            // finally releases the retriever on every path, including the 0 returned from the
            // catch.
            retriever.release()
        }
    }

    companion object {
        val all = listOf(
            SoundItem(R.raw.sfx_beep, "Beep"),
            SoundItem(R.raw.sfx_chime, "Chime"),
            SoundItem(R.raw.sfx_pop, "Pop"),
        )
    }
}
