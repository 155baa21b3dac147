package com.elrino.video.ui.screen.home;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import home.HomeFragmentInjector;

import no.g_2;

import po.c_2;
import po.d_2;
import po.e_2;

/**
 * Holds one component context and one injection per instance. isHiltContext is read only when that
 * context is first built.
 */
public abstract class HomeFragmentBase extends BaseComposeFragment {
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
        // Needs the earlier componentContext, so it stays ahead of ensureContext. A retained
        // fragment attached to a new activity trips this check.
        d_2.d(
                componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Runs once; later calls keep both fields from the first attach.
            componentContext = g_2.b(super.getContext(), this);
            isHiltContext = jo.a_2.a(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Guard set ahead of the call to prevent double injection.
            injected = true;
            ((HomeFragmentInjector) ((c_2) e_2.a(this)).m()).injectHomeFragment((HomeFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the context from g_2.c, not the plain host
        // context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
