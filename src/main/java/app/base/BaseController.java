package app.base;

import app.edit.EditCallback;
import app.export.ExportInjector;
import app.home.HomeInjector;
import app.ui.base.ComponentInjector;
import app.ui.library.LibraryInjector;
import camera.preview.CameraPreviewInjector;
import layout.StaticLayoutFactory;
import onboard.OnboardOpenInjector;
import onboard.OnboardContentInjector;
import onboard.OnboardLanguageInjector;
import onboard.OnboardLanguageIndianInjector;
import panels.PanelInjector;
import screens.ScreenInjector;
import settings.ui.SettingsInjector;
import settings.ui.SettingsPageInjector;

/**
 * Declares no members of its own. It gathers the injector, factory and callback interfaces so one
 * subclass can serve all of them, and that subclass must implement every inherited method.
 */
public abstract class BaseController implements ComponentInjector, StaticLayoutFactory, CameraPreviewInjector,
        EditCallback, ExportInjector, HomeInjector, LibraryInjector,
        ScreenInjector,
        OnboardContentInjector, OnboardLanguageInjector, OnboardLanguageIndianInjector, OnboardOpenInjector,
        SettingsInjector, SettingsPageInjector,
        PanelInjector, dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
