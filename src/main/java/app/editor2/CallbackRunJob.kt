package app.editor2

internal class CallbackRunJob(
    private val callback: () -> Unit,
) {
    /**
     * Runs the callback in whichever coroutine invokes this job.
     */
    suspend operator fun invoke() {
        callback()
    }
}
