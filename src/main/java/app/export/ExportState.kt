package app.export

import android.graphics.Bitmap
import app.brush.BrushInfo
import event.ExportEvent

/**
 * The export screen's state: the last export event, the preview frame, the file name and the
 * quality.
 */
data class ExportState(
    val event: ExportEvent? = null,
    val preview: Bitmap? = null,
    val fileName: String = "",
    val quality: BrushInfo = BrushInfo.P720,
) {
    val status: ExportStatus = when (event) {
        null, ExportEvent.Canceled -> ExportStatus.Idle
        is ExportEvent.Progress -> ExportStatus.Progress(event.percent)
        is ExportEvent.Success -> ExportStatus.Done(event.path)
        is ExportEvent.Error -> ExportStatus.Error(event.message)
    }
}

sealed class ExportStatus {
    data object Idle : ExportStatus()
    data class Progress(val percent: Int) : ExportStatus()
    data class Done(val path: String) : ExportStatus()
    data class Error(val message: String) : ExportStatus()
}
