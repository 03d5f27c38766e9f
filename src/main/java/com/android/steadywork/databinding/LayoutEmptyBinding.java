/*
 * Wraps the empty-state layout with plain view binding, which has no variables and no rebind pass.
 * The root LinearLayout is also exposed as llEmpty, so both fields hold the same view.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.steadywork.R;

/** View binding for layout_empty, the placeholder shown when a list is empty. */
public final class LayoutEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llEmpty;

    private LayoutEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llEmpty) {
        this.rootView = rootView;
        this.llEmpty = llEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so that the layout root is what is returned; the parent still
        // supplies layout params. When attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.layout_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root view is the llEmpty itself (an include may give it another id). */
    @NonNull
    public static LayoutEmptyBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if rootView is not a LinearLayout.
        LinearLayout llEmpty = (LinearLayout) rootView;
        return new LayoutEmptyBinding((LinearLayout) rootView, llEmpty);
    }
}
