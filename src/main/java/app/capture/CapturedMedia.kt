/*
 * Declares the Uri that every kind of captured media exposes.
 */
package app.capture

import android.net.Uri

/**
 * A captured or imported photo or video, known by its Uri.
 */
interface CapturedMedia {
    val uri: Uri
}
