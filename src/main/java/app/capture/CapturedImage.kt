/*
 * Holds a captured image's Uri as a CapturedMedia value with data-class equality.
 */
package app.capture

import android.net.Uri

data class CapturedImage(
    override val uri: Uri
) : CapturedMedia
