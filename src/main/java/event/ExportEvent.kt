/*
 * A sealed set of export outcomes, so a when over ExportEvent can cover all four cases without an
 * else.
 */
package event

/**
 * What an export reports: progress in percent, then success with the file path, an error or a
 * cancel.
 */
sealed class ExportEvent {
    data class Progress(val progress: Float) : ExportEvent()
    data class Success(val path: String) : ExportEvent()
    data class Error(val message: String) : ExportEvent()
    data object Canceled : ExportEvent()
}
