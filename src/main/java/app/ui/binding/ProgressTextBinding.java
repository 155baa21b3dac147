/*
 * Wraps a layout that contains a progress bar and a text view under a ConstraintLayout root.
 * inflate creates the views from R.layout.progress_text, and bind looks up both children and fails
 * fast if either is absent.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resource.R;

public final class ProgressTextBinding implements ViewBinding {
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final TextView textView;

    public ProgressTextBinding(ConstraintLayout rootView, ProgressBar progressBar, TextView textView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textView = textView;
    }

    /**
     * The id variable holds whichever lookup ran last. The exception therefore names the progress
     * bar when it is missing, and the text view otherwise. The root must be a ConstraintLayout, or
     * the cast throws.
     */
    public static ProgressTextBinding bind(View rootView) {
        int id = R.id.progressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (progressBar != null) {
            id = R.id.textView;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                return new ProgressTextBinding((ConstraintLayout) rootView, progressBar, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ProgressTextBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    public static ProgressTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand. A true attachToParent
        // therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.progress_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
