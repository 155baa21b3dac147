/*
 * Adds Hilt injection to a Compose fragment base through OnboardContentInjector. Each onAttach
 * overload calls the superclass, then ensureContext and inject, in that order; both are guarded
 * because both overloads may run in a single attach. The component ContextWrapper is created once
 * and returned by getContext, while onGetLayoutInflater clones the inflater into a separate
 * wrapper so inflated views also reach the component.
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

import onboard.OnboardContentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnboardContentFragmentBase extends BaseComposeFragment {
    /**
     * Reused for the lifetime of the instance once created.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Makes the second inject call from the other onAttach overload a no-op.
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
        // Throws IllegalStateException when an existing wrapper resolves to a different activity;
        // the value is read before ensureContext can assign the field.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Only the first call assigns; getContextFixDisabled reflects the context at that moment.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // super.getContext is read, not this.getContext, which would call ensureContext again.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Flag is set before injecting, so an injection that throws is not retried.
            injected = true;
            ((OnboardContentInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardContent((OnboardContentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only while detached and getContextFixDisabled is false.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // Since the flag is only set with componentContext, a detached call here returns the
        // stored wrapper; an attached one may build it first.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the inflater on every call.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
