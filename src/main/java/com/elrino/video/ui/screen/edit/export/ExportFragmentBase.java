package com.elrino.video.ui.screen.edit.export;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import export.ExportFragmentInjector;

import no.g_2;

import po.c_2;
import po.d_2;
import po.e_2;

/**
 * Builds componentContext lazily and runs the export injector at most once, on whichever onAttach
 * overload comes first.
 */
public abstract class ExportFragmentBase extends BaseComposeFragment {
    public ContextWrapper componentContext;
    public boolean isHiltContext;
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
        // Checked before ensureContext, so it sees only a context kept from an earlier attach. It
        // passes when none exists yet or when that one maps back to this activity.
        d_2.d(
                componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            isHiltContext = jo.a_2.a(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Flag flips first, so the second onAttach call skips injection.
            injected = true;
            ((ExportFragmentInjector) ((c_2) e_2.a(this)).m()).injectExportFragment((ExportFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Otherwise the wrapper is created on demand, even before onAttach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
