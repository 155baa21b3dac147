/*
 * Supplies Hilt injection for the camera fragments. Both onAttach overloads create the component
 * context wrapper and then inject, and ensureContext and the injected flag stop a second call from
 * redoing either step. getContext and the layout inflater both hand out wrappers bound to this
 * fragment, so code and views that look up the context reach the fragment's component.
 */
package com.elrino.video.ui.screen.camera.camera;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.base.BaseComposeFragment;

import camera.preview.CameraPreviewInjector;

import screens.CameraInjector;

import com.elrino.video.ui.screen.camera.preview.CameraPreviewFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the camera and camera preview fragments: builds componentContext lazily and runs
 * the camera injector at most once, on whichever onAttach overload comes first.
 */
public abstract class BaseFragment extends BaseComposeFragment {
    /**
     * Null until the first attach or getContext call, then reused for the fragment's lifetime.
     */
    public ContextWrapper componentContext;
    public boolean getContextFixDisabled;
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
        // The check fails when an earlier attach wrapped a context from a different activity, as
        // happens with a retained fragment.
        Preconditions.checkState(
                componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContext();
        inject();
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper; it decides whether getContext still returns
            // the wrapper when the fragment is detached.
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void inject() {
        if (!injected) {
            // Flag flips first, so the second onAttach call skips injection.
            injected = true;
            Object component = ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent();
            // The runtime type picks the injector: CameraPreviewFragment uses
            // CameraPreviewInjector, and every other subclass uses CameraInjector.
            if (this instanceof CameraPreviewFragment) {
                ((CameraPreviewInjector) component).injectCameraPreview(UnsafeCasts.unsafeCast(this));
            } else {
                ((CameraInjector) component).injectCamera(UnsafeCasts.unsafeCast(this));
            }
        }
    }

    @Override
    public Context getContext() {
        // With the flag unset, a detached fragment reports null as a plain Fragment does; with it
        // set, the wrapper is returned anyway.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper context lets views inflated by this fragment find
        // its Hilt component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
