/*
 * Memberless base for the Hilt fragment component, listing the injector interfaces of the camera,
 * preview, edit, export, home, library, notification, onboarding, settings and splash screens
 * together with Hilt's fragment entry point.
 */
package app.base;

import app.edit.EditInjector;
import app.export.ExportInjector;
import app.home.HomeInjector;
import app.ui.base.ComponentInjector;
import app.ui.library.LibraryInjector;
import camera.preview.CameraPreviewInjector;
import screens.CameraInjector;
import onboard.OnboardOpenInjector;
import onboard.OnboardContentInjector;
import onboard.OnboardLanguageInjector;
import onboard.OnboardLanguageIndianInjector;
import com.elrino.video.ui.screen.splash.SplashInjector;
import screens.NotificationInjector;
import settings.ui.LanguageSettingsInjector;
import settings.ui.SettingsPageInjector;

/**
 * A concrete subclass must implement the methods of every interface listed here, so a screen
 * injector left out of this list gets no implementation from the component.
 */
public abstract class FragmentComponentBase implements ComponentInjector, CameraInjector, CameraPreviewInjector,
        EditInjector, ExportInjector, HomeInjector, LibraryInjector,
        NotificationInjector,
        OnboardContentInjector, OnboardLanguageInjector, OnboardLanguageIndianInjector, OnboardOpenInjector,
        LanguageSettingsInjector, SettingsPageInjector,
        SplashInjector, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
