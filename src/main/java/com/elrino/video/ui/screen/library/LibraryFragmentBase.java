package com.elrino.video.ui.screen.library;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import library.LibraryFragmentInjector;

import no.g_2;

import po.c_2;
import po.d_2;
import po.e_2;

/**
 * Library screen base. It creates the context wrapper once, injects once, and serves that wrapper
 * from getContext and the layout inflater.
 */
public abstract class LibraryFragmentBase extends BaseComposeFragment {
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
        // Compares with the context from a previous attach, so it precedes ensureContext.
        // Attaching again to another activity fails here.
        d_2.d(
                componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Null check makes this idempotent; isHiltContext keeps its first value.
            componentContext = g_2.b(super.getContext(), this);
            isHiltContext = jo.a_2.a(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Marked before injecting, so both onAttach overloads together inject once.
            injected = true;
            ((LibraryFragmentInjector) ((c_2) e_2.a(this)).m()).injectLibraryFragment(((LibraryFragment) e_2.a(this)));
        }
    }

    @Override
    public Context getContext() {
        // Returns null when detached unless isHiltContext was set.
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
