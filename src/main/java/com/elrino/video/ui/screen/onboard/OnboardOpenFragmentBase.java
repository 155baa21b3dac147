/*
 * Adds Hilt injection to a Compose fragment base through
 * OnboardOpenInjector.injectOnboardOpenFragment. Either onAttach overload calls the superclass,
 * builds the component ContextWrapper if it is missing, and injects once; guards let both
 * overloads run in one attach. getContext returns the wrapper rather than the host context, and
 * onGetLayoutInflater hands inflated views a new wrapper around the inflater.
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

import onboard.OnboardOpenInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnboardOpenFragmentBase extends BaseComposeFragment {
    /**
     * Null until ensureContext first runs, then kept; nothing here resets it.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Makes repeated inject calls from both onAttach overloads harmless.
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
        // If a wrapper already existed before this attach, it must resolve to this activity, or an
        // IllegalStateException is thrown.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Reads super.getContext because the overridden getContext calls ensureContext and
            // would loop.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set before the component call, so an injection that throws is not retried.
            injected = true;
            ((OnboardOpenInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardOpenFragment(
                    ((OnboardOpenFragment) UnsafeCasts.unsafeCast(this))
            );
        }
    }

    @Override
    public Context getContext() {
        // Detached and getContextFixDisabled false gives null; otherwise the wrapper is created if needed.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // The flag is only set alongside componentContext, so when detached with the flag true the
        // stored wrapper is returned unchanged.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every call creates a new inflater wrapper, independent of componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
