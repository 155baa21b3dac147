/*
 * Casts the given Context straight to App, so any other Context type throws ClassCastException.
 */
package app.di

import android.content.Context
import com.elrino.video.platform.app.App

object AppProvider {
    fun toApp(context: Context): App {
        return context as App
    }
}
