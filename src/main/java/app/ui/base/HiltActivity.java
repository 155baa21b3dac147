/*
 * Connects an AppCompatActivity to a Hilt component. The constructor registers a listener, so
 * inject() runs once the activity's context becomes available. The component manager is created
 * lazily and only once, and both generatedComponent and injectIfNeeded read it. onCreate passes
 * the view-model creation extras to the SavedStateHandleHolder, and onDestroy clears that holder.
 * Subclasses must provide inject().
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class HiltActivity extends AppCompatActivity implements GeneratedComponentManager {
  public final Object lock = new Object();
  public volatile ActivityComponentManager componentManager;
  public SavedStateHandleHolder savedStateHandleHolder;

  public boolean injected = false;

  public HiltActivity() {
    super();
    registerOnContextAvailable();
  }

  // Inject khi context của Activity sẵn sàng
  private void registerOnContextAvailable() {
    // Registering in the constructor is needed because the listener must be in place before the
    // activity's context is attached.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final void injectIfNeeded() {
    // Gán CreationExtras cho SavedStateHandleHolder khi holder chưa hợp lệ
    if (getApplication() instanceof GeneratedComponentManagerHolder
        && (savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can create view models, with the default factory as
    // fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The holder is null when injectIfNeeded never stored one, so the check avoids a
    // NullPointerException.
    SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field publishes the created manager to other threads,
    // and the second check under the lock stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public abstract void inject();
}
