package app.ui.base;

import app.project.repository.SettingsRepository;

/**
 * Sets the field directly with no null check, so a null repository is stored as is.
 */
public abstract class FragmentInjector {

    /**
     * injectFragment: inject BaseComposeFragment với dependency cần thiết.
     */
    public static void injectFragment(BaseComposeFragment fragment, SettingsRepository repository) {
        // Gán SettingsRepository cho fragment
        fragment.settingsRepository = repository;
    }
}
