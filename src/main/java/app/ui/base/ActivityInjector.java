package app.ui.base;

import app.project.repository.SettingsRepository;

/**
 * ActivityInjector: tiện ích inject dependencies cho Activity
 */
public abstract class ActivityInjector {

    /**
     * Inject SettingsRepository vào BaseActivity
     *
     * @param activity Activity cần inject
     * @param settingsRepository instance của SettingsRepository
     */
    public static void injectActivity(
            BaseActivity activity,
            SettingsRepository settingsRepository
    ) {
        // Inject dependency
        activity.settingsRepository = settingsRepository;
    }
}
