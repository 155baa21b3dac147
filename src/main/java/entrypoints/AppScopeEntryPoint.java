/*
 * A single accessor returning whatever instance the app component binds for SettingsRepository.
 */
package entrypoints;

import app.project.repository.SettingsRepository;

/**
 * Gives code outside injection (such as the locale wrapper) the app's SettingsRepository.
 */
public interface AppScopeEntryPoint {
    SettingsRepository getSettingsRepository();
}
