/*
 * Finds the Activity behind a Context by unwrapping ContextWrapper base contexts until one is an
 * Activity.
 */
package app.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity {
    var context = this
    // The loop ends at the first context that is not a wrapper, and that context's class is named
    // in the exception.
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    throw IllegalStateException(
        "Context is not an Activity context, but a ${context::class.java.simpleName} context. "
    )
}
