package listeners

/**
 * Adapter slot of app.settings.AppSettings; it declares no callback.
 */
interface SettingsAdapter
