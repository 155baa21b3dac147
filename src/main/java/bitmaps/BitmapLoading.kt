package bitmaps

import android.content.ContentResolver
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

/**
 * Decodes the image at [uri]; one that can't be read gives a 1x1 blank bitmap.
 */
fun loadBitmapFromUri(contentResolver: ContentResolver, uri: Uri): Bitmap =
    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

/**
 * Draws a drawable resource (vector or bitmap) into a bitmap of its own size.
 */
fun Resources.drawableToBitmap(drawableResId: Int): Bitmap =
    ResourcesCompat.getDrawable(this, drawableResId, null)!!.toBitmap()
