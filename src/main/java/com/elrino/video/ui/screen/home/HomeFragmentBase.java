/*
 * Sets up Hilt injection for a Compose fragment base via HomeInjector. Each onAttach overload
 * calls the superclass, creates the component ContextWrapper if it is missing, then injects
 * through the component from GeneratedComponentManager. Because both overloads can run for one
 * attach, ensureContext and inject are guarded so the second pass does nothing. getContext and
 * onGetLayoutInflater then route callers and inflated views to component-aware contexts.
 */
package com.elrino.video.ui.screen.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import app.home.HomeInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Holds one component context and one injection per instance. getContextFixDisabled is read only when that
 * context is first built.
 */
public abstract class HomeFragmentBase extends BaseComposeFragment {
    /**
     * Stays null until ensureContext runs and is never reset here.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Makes inject idempotent across the two onAttach overloads.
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
        // Copied before ensureContext so the check sees whether a wrapper already existed; a
        // different activity throws IllegalStateException.
        ContextWrapper componentContext = this.componentContext;
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Uses super.getContext, since the overridden getContext would call back into
            // ensureContext.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Marked before the call, so an injection that throws is not repeated.
            injected = true;
            ((HomeInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHome((HomeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Attached: returns the wrapper, building it on first use. Detached with the flag true:
        // the flag is only set alongside componentContext, so the stored wrapper comes back.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The wrapper is built again on every call, not taken from componentContext.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the context from FragmentComponentManager.createContextWrapper, not the plain host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
