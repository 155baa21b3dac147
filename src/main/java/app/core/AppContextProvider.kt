/*
 * Keeps the application context in a lateinit field. setContext stores applicationContext rather
 * than the context it is given, and calling get before setContext throws
 * UninitializedPropertyAccessException.
 */
package app.core

import android.content.Context

/**
 * Holds the application context for code that has no other way to reach it (MediaLoader). Set at
 * start by GalleryInitializer.
 */
object AppContextProvider {
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun get(): Context = context
}
