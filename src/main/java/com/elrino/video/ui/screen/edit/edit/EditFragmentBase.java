/*
 * Adds Hilt injection to a Compose fragment base. Both onAttach overloads let the superclass
 * attach, then build one component ContextWrapper from the host context and inject once through
 * the EditInjector taken from this fragment's component. getContext hands out that wrapper in
 * place of the host context, and layout inflation clones the inflater into a new wrapper.
 */
package com.elrino.video.ui.screen.edit.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import app.edit.EditInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class EditFragmentBase extends BaseComposeFragment {
    /**
     * Null until the first ensureContext call and never cleared here, so any later attach reuses
     * the same wrapper.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
    /**
     * Both onAttach overloads call inject, so this flag turns every call after the first into a
     * no-op.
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
        // Throws IllegalStateException when a wrapper already exists and resolves to a different
        // activity; the local copy holds the field as it was before ensureContext runs.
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
            // would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // The flag is set before the component call, so an injection that throws is not
            // retried on a later attach.
            injected = true;
            ((EditInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectEdit((EditFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Null only while unattached and getContextFixDisabled is false.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        // The flag is only set together with componentContext, so when detached this returns the
        // existing wrapper; when attached it builds one on first use.
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper around the inflater is made on each call; componentContext is not
        // reused.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
