package app.base;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for the application that builds the app component lazily and injects the
 * application into it before {@link #onCreate()} runs.
 */
public abstract class InjectingApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * The supplier captures this application in the AppModule, so the component graph resolves App
   * to this same object.
   */
  private final ApplicationComponentManager componentHolder =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerAppComponent.builder()
              .setAppModule(new ApplicationContextModule(InjectingApplication.this))
              .build();
        }
      });
  /**
   * Guards inject() against running more than once.
   */
  private boolean injected = false;
  @Override
  public final ApplicationComponentManager componentManager() {
    return getComponentHolder();
  }
  public final ApplicationComponentManager getComponentHolder() {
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
          (AppInitializer) (generatedComponent());
      appInitializer.initialize(UnsafeCasts.unsafeCast(this));
    }
  }
  /**
   * Returns the generated application component.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentHolder().generatedComponent();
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
