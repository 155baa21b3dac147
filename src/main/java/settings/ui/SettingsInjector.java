package settings.ui;

import com.elrino.video.ui.screen.settings.LanguageSettingsFragment;

public interface SettingsInjector {
    void injectLanguageSettings(LanguageSettingsFragment fragment);
}
