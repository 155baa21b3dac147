/*
 * App Startup initializer that hands the launch Context to AppContextProvider; it declares no
 * dependencies, so nothing has to run before it.
 */
package com.elrino.gallery.platform

import android.content.Context
import androidx.startup.Initializer
import app.core.AppContextProvider

class GalleryInitializer : Initializer<Unit> {

    override fun create(context: Context) {

        // Initialize AppContextProvider at app startup
        AppContextProvider.setContext(context)

    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
