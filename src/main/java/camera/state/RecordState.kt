package camera.state

import android.net.Uri

/**
 * Elapsed time lives on every state. NotRecording is always zero, and only Finished holds an
 * output Uri.
 */
sealed class RecordState(val elapsedMillis: Long) {
    data object NotRecording : RecordState(0)
    class Recording(elapsedMillis: Long) : RecordState(elapsedMillis)
    class Paused(elapsedMillis: Long) : RecordState(elapsedMillis)
    class Finished(elapsedMillis: Long, val outputUri: Uri) : RecordState(elapsedMillis)
}
