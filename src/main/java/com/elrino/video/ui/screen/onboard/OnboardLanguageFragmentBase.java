/*
 * Gives a Compose fragment base Hilt field injection through
 * OnboardLanguageInjector.injectOnboardLanguageFragment. Both onAttach overloads call the
 * superclass, create the component ContextWrapper if absent, and inject once; the guards let both
 * overloads run in one attach. getContext returns that wrapper, and onGetLayoutInflater clones the
 * inflater into its own wrapper for inflated views.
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

import onboard.OnboardLanguageInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class OnboardLanguageFragmentBase extends BaseComposeFragment {
    /**
     * Null until ensureContext first runs; never reset here.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Prevents a second injection when both onAttach overloads fire.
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
        // Checked against the wrapper as it stood before this attach; a different activity causes
        // an IllegalStateException.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Reads super.getContext because the overridden getContext calls ensureContext.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set before the component call; if injection throws, it is not retried.
            injected = true;
            ((OnboardLanguageInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectOnboardLanguageFragment(
                    ((OnboardLanguageFragment) UnsafeCasts.unsafeCast(this))
            );
        }
    }

    @Override
    public Context getContext() {
        // Null when detached unless getContextFixDisabled was true at first attach.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // The flag is only set next to componentContext, so when detached with the flag true the
        // existing wrapper is returned.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is created each time, apart from componentContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
