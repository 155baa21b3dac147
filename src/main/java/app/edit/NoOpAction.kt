/*
 * A shared no-argument action that does nothing, used to absorb clicks.
 */
package app.edit

    object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
