/*
 * A holder that cannot be instantiated, whose static provide method always returns true.
 */
package settings.ui;

/**
 * Marks SettingsViewModel as a Hilt view model in the activity component's key map.
 */
public final class SettingsViewModelProvider {
    private SettingsViewModelProvider() {
    }

    public static boolean provide() {
        return true;
    }
}
