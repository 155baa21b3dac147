/*
 * Runs Hilt field injection for a Compose fragment base through LibraryInjector. Attaching in
 * either form calls the superclass, creates the component ContextWrapper once, and injects once,
 * with both steps guarded because both overloads may run. getContext exposes the stored wrapper,
 * and onGetLayoutInflater gives the inflater a new wrapper so inflated views also see the
 * component.
 */
package com.elrino.video.ui.screen.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import app.ui.library.LibraryInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class LibraryFragmentBase extends BaseComposeFragment {
    /**
     * Created once per instance; reused on every later attach.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Stops the second onAttach overload from injecting again.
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
        // If a wrapper already exists, the activity it leads to must be this one, or an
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
            // Null check makes this idempotent; getContextFixDisabled keeps its first value.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Calls super.getContext, as the line above does, because the overridden getContext
            // calls ensureContext.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set before injecting, so an injection that throws is not retried; injectLibrary
            // receives this through an unchecked cast whose target type comes from its parameter.
            injected = true;
            ((LibraryInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLibrary(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when detached unless getContextFixDisabled was set.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // The flag is only set together with componentContext, so a detached call reaching here
        // returns the wrapper already held.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper per call, separate from componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
