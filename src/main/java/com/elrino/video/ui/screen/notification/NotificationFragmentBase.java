package com.elrino.video.ui.screen.notification;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import no.g_2;

import notification.NotificationFragmentInjector;

import po.c_2;
import po.d_2;
import po.e_2;

/**
 * Notification base. The context wrapper is built at most once and injection happens at most once,
 * whichever onAttach overload runs first.
 */
public abstract class NotificationFragmentBase extends BaseComposeFragment {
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
        // Uses the componentContext saved by an earlier attach, so it must come before
        // ensureContext. A reattach to a different activity fails this check.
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
            // Flag is set before injecting, so a repeated onAttach does nothing more.
            injected = true;
            ((NotificationFragmentInjector) ((c_2) e_2.a(this)).m()).injectNotificationFragment((NotificationFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached with isHiltContext false gives null; otherwise the wrapper is built if needed.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the context from g_2.c rather than the host's.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
