/*
 * Connects a Fragment to a Hilt component and supplies a wrapped context. Both onAttach overloads
 * call ensureContext, which builds the ContextWrapper once. They then call inject(), whose
 * injected flag lets the component inject this fragment only the first time. getContext and
 * onGetLayoutInflater hand out wrapped contexts, so lookups pass through the fragment component.
 * The component manager is created lazily and only once under the lock.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
  public final Object lock = new Object();
  public volatile FragmentComponentManager componentManager;

  public ContextWrapper baseContext;
  public boolean getContextFixDisabled;
  public boolean injected = false;

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    // The flag turns the call from the second onAttach overload, and any later call, into a no-op;
    // generatedComponent must implement ComponentInjector or the cast throws ClassCastException.
    if (!injected) {
      injected = true;
      ((ComponentInjector) generatedComponent()).inject((BaseComposeFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Trả về null khi Fragment chưa có context, trừ khi cơ chế sửa getContext() bị tắt.
   */
  @Override
  public Context getContext() {
    // With the fix on (getContextFixDisabled false), a detached fragment reports null; with it
    // disabled, the stored wrapper is still returned after detaching.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }

    ensureContext();
    return baseContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fragment không được attach lại với một Activity khác
    ContextWrapper wrapper = baseContext;
    // Once a wrapper exists, its activity must be the one attaching now; attaching to a different
    // activity fails this check with the given message.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContext();
    inject();
  }

  // Tạo ContextWrapper một lần từ context của Fragment
  private void ensureContext() {
    // Created only once. getContextFixDisabled is taken from the context current at that moment and
    // never re-read.
    if (baseContext == null) {
      // Both values come from the same super.getContext() call moment, so the flag always
      // describes the context the wrapper was built from.
      baseContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    // Same double-checked locking as the activity: the volatile read avoids locking after
    // creation, and the inner check prevents a second manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a wrapper, so views this fragment inflates resolve through the
    // fragment component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
