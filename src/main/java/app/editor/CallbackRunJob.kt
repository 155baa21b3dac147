/*
 * Wraps a callback so it can run as a suspending job.
 */
package app.editor

internal class CallbackRunJob(
    private val callback: () -> Unit,
) {
    suspend operator fun invoke() {
        callback()
    }
}
