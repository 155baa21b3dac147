package settings.ui;

import com.elrino.video.ui.screen.settings.LanguageSettingsFragment;

public interface LanguageSettingsInjector {
    void injectLanguageSettings(LanguageSettingsFragment fragment);
}
