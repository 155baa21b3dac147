/*
 * Models the export screen as one immutable value, with the export's progress kept as a sealed
 * status.
 */
package app.export

import android.graphics.Bitmap
import app.brush.ExportQuality

/**
 * The export screen's state: where the export stands, the preview frame, the file name and the
 * quality.
 */
data class ExportState(
    val status: ExportStatus = ExportStatus.Idle,
    val preview: Bitmap? = null,
    val fileName: String = "",
    val quality: ExportQuality = ExportQuality.P720,
)

/**
 * Exactly one case holds at a time. Progress carries a percent, Done carries the output path and
 * Error carries the message.
 */
sealed class ExportStatus {
    data object Idle : ExportStatus()
    data class Progress(val percent: Float) : ExportStatus()
    data class Done(val path: String) : ExportStatus()
    data class Error(val message: String) : ExportStatus()
}
