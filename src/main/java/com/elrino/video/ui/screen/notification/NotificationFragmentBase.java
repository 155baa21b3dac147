/*
 * Wires Hilt field injection into a Compose fragment base via NotificationInjector, for the
 * subclass NotificationFragment. Either onAttach overload calls the superclass, lazily creates a
 * ContextWrapper for this fragment's component, and then injects once. Guards on componentContext
 * and injected let both overloads run in one attach without repeating work. getContext returns the
 * wrapper, and inflation clones the inflater into its own wrapper.
 */
package com.elrino.video.ui.screen.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import screens.NotificationInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class NotificationFragmentBase extends BaseComposeFragment {
    /**
     * Null until the first ensureContext call; not cleared anywhere here.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Keeps injection to one call even though both onAttach overloads call inject.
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
        // The local copy shows whether a wrapper existed before this attach; if it did and points
        // to another activity, an IllegalStateException is thrown.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // super.getContext avoids recursion, because the overridden getContext calls
            // ensureContext.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set ahead of the component call, so a throwing injection is not attempted again.
            injected = true;
            ((NotificationInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNotification((NotificationFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with getContextFixDisabled false gives null; otherwise the wrapper is built if needed.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // The flag is only set alongside componentContext, so when detached this hands back the
        // stored wrapper without creating one.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A wrapper is created on every call; componentContext is not used.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the context from FragmentComponentManager.createContextWrapper rather than the host's.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
