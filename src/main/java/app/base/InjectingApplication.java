package app.base;

import app.base.lib.BaseApplication;
import app.di.contract.EntryPoints;
import app.di.contract.GeneratedComponentManager;
import app.di.module.AppModule;
import app.di.scope.ComponentHolder;
import app.di.scope.ComponentSupplier;
import com.elrino.video.platform.app.App;

/**
 * Base class for the application that builds the app component lazily and injects the
 * application into it before {@link #onCreate()} runs.
 */
public abstract class InjectingApplication extends BaseApplication implements GeneratedComponentManager {
  /**
   * The supplier captures this application in the AppModule, so the component graph resolves App
   * to this same object.
   */
  private final ComponentHolder componentHolder =
      new ComponentHolder(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .setAppModule(new AppModule(InjectingApplication.this))
              .build();
        }
      });
  /**
   * Guards inject() against running more than once.
   */
  private boolean injected = false;
  public final ComponentHolder getComponentHolder() {
    return componentHolder;
  }
  /** Injects the application, only on the first call. */
  public void inject() {
    // The flag is set before initialize() runs. A nested inject() call made during initialization
    // returns at once, and a failed initialization is not retried.
    if (!injected) {
      injected = true;
      // The built component must implement AppInitializer, or this cast throws ClassCastException.
      AppInitializer appInitializer =
          (AppInitializer) (getComponent());
      appInitializer.initialize(EntryPoints.entryPoint(this));
    }
  }
  /**
   * Returns the generated application component.
   */
  @Override
  public final Object getComponent() {
    return getComponentHolder().get();
  }
  /**
   * inject() runs before super.onCreate(), so injected fields are already set when the base
   * class's onCreate() runs.
   */
  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }
}
