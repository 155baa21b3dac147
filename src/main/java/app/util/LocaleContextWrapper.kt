/*
 * Builds a locale-specific context. It reaches the settings repository through a Hilt entry point
 * on the application context, turns the stored language code into a Locale, and creates a context
 * from a copied configuration that carries that locale.
 */
package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import dagger.hilt.android.EntryPointAccessors
import entrypoints.AppScopeEntryPoint
import java.util.Locale

/**
 * Gives a context whose resources use the language the person chose. The choice is read from the
 * app's one SettingsRepository, so no second DataStore is opened on the settings file.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    fun withAppLanguage(): Context {
        val settings = EntryPointAccessors.fromApplication(baseContext.applicationContext, AppScopeEntryPoint::class.java).getSettingsRepository()
        val locale = Locale.forLanguageTag(settings.getLanguage().code)
        // Copying leaves the base context's own configuration untouched. Callers must use the
        // returned context, because this wrapper keeps the base locale.
        val configuration = Configuration(baseContext.resources.configuration)
        configuration.setLocale(locale)
        return baseContext.createConfigurationContext(configuration)
    }
}
