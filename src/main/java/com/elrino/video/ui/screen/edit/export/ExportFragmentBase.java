/*
 * Gives a Compose fragment base Hilt field injection through ExportInjector. On attach, either
 * overload builds a single ContextWrapper for this fragment's component and then injects once.
 * getContext returns that wrapper, or null while detached unless the fix flag was recorded as
 * true. Inflated views get a separate wrapper built around the inflater.
 */
package com.elrino.video.ui.screen.edit.export;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import app.export.ExportInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ExportFragmentBase extends BaseComposeFragment {
    /**
     * Built once from the host context and kept for the life of the instance.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Guards against the repeated inject call from the second onAttach overload.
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
        // A second attach must resolve to the same activity as the existing wrapper, or an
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
            // super.getContext is used because this class's getContext calls ensureContext.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set first, so an injection that throws stays marked as done.
            injected = true;
            ((ExportInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectExport((ExportFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: detached with the flag false gives null; attached builds the wrapper if it is
        // still missing and returns it.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater anew instead of using componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
