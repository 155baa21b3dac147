package listeners

/**
 * Listener slot of app.settings.AppSettings; it declares no callback.
 */
interface SettingsListener
