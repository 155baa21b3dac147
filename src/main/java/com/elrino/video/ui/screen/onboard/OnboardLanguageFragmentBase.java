package com.elrino.video.ui.screen.onboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import no.g_2;

import onboard.OnboardLanguageFragmentInjector;

import po.c_2;
import po.d_2;
import po.e_2;

/**
 * Language onboarding base. componentContext is created once and injection runs once, even though
 * both onAttach overloads call these steps.
 */
public abstract class OnboardLanguageFragmentBase extends BaseComposeFragment {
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
        // Checks the context kept from a previous attach, which is why it comes before
        // ensureContext. A retained fragment given a new activity fails here.
        d_2.d(
                componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            // Skipped once set, so both fields keep the values from the first attach.
            componentContext = g_2.b(super.getContext(), this);
            isHiltContext = jo.a_2.a(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Flipped before the call, so further onAttach calls skip injection.
            injected = true;
            ((OnboardLanguageFragmentInjector) ((c_2) e_2.a(this)).m()).injectOnboardLanguageFragment(
                    ((OnboardLanguageFragment) e_2.a(this))
            );
        }
    }

    @Override
    public Context getContext() {
        // Null when detached unless isHiltContext was true at first attach.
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
