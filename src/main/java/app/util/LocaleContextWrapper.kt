package app.util

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import dagger.hilt.android.EntryPointAccessors
import entrypoints.AppScopeEntryPoint
import java.util.Locale

/**
 * Wraps a context in the language saved in the settings.
 */
class LocaleContextWrapper(base: Context) : ContextWrapper(base) {
    /**
     * Reads the saved language through the app's SettingsRepository (the one DataStore of
     * "settings") and returns a context whose configuration carries its locale.
     */
    fun withAppLanguage(): Context {
        val language = EntryPointAccessors.fromApplication(applicationContext, AppScopeEntryPoint::class.java)
            .getManager()
            .getLanguage()
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale.forLanguageTag(language.code))
        return createConfigurationContext(configuration)
    }
}
