/*
 * Resolves the Activity behind any Context by unwrapping wrapper layers, and throws
 * IllegalStateException when the chain ends in a non-wrapper context.
 */
package app.context

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

// Walks the ContextWrapper chain up to the hosting Activity.
tailrec fun Context.findActivity(): Activity = when (this) {
    is Activity -> {
        this
    }
    is ContextWrapper -> {
        // Because the function is tailrec, this recursion compiles to a loop, so long wrapper
        // chains do not grow the stack.
        this.baseContext.findActivity()
    }
    else -> {
        throw IllegalStateException(
            "Context is not an Activity context, but a ${this.javaClass.simpleName} context. "
        )
    }
}
