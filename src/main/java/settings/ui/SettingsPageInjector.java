/*
 * Declares one callback that receives a SettingsFragment so dependencies can be supplied to it.
 */
package settings.ui;

import com.elrino.video.ui.screen.settings.SettingsFragment;

public interface SettingsPageInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
