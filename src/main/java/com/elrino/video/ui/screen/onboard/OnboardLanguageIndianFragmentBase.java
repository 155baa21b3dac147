/*
 * Sets up Hilt field injection for a Compose fragment base via OnboardLanguageIndianInjector. On
 * attach, through either overload, the superclass runs first, then a ContextWrapper for this
 * fragment's component is created once and injection is performed once. Both steps are guarded, so
 * the second overload's repeated calls change nothing. getContext returns the stored wrapper, and
 * layout inflation clones the inflater into a separate wrapper so inflated views reach the same
 * component.
 */
package com.elrino.video.ui.screen.onboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import onboard.OnboardLanguageIndianInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnboardLanguageIndianFragmentBase extends BaseComposeFragment {
    /**
     * Created once from the host context and kept for the life of this instance.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Keeps inject to one real call across both onAttach overloads.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Read before ensureContext so the check sees any earlier wrapper; if that wrapper
        // resolves to another activity, an IllegalStateException is thrown.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // getContextFixDisabled is computed only here, from the context present at first attach.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // super.getContext is used here and above because the overridden getContext calls
            // ensureContext.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so an injection that throws is not attempted a
            // second time.
            injected = true;
            ((OnboardLanguageIndianInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardLanguageIndianFragment(
                    (OnboardLanguageIndianFragment) UnsafeCasts.unsafeCast(this)
            );
        }
    }

    @Override
    public Context getContext() {
        // Null only when detached and getContextFixDisabled is false; otherwise the wrapper is returned.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // The flag is only ever set together with componentContext, so a detached call reaching
        // here returns the existing wrapper; an attached call builds it if missing.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater again on every call, not reusing componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
