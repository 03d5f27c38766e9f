/*
 * Wraps the error placeholder layout with view binding, which has no variables and no binding
 * pass, only typed access to views. Its root LinearLayout is also exposed as llError, so the two
 * fields refer to one view.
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

/** View binding for layout_error, the placeholder shown when a list cannot be loaded. */
public final class LayoutErrorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llError;

    private LayoutErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llError) {
        this.rootView = rootView;
        this.llError = llError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself, so the inflater returns the layout root rather than
        // parent. Attaching is then done by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The root view is the llError itself (an include may give it another id). */
    @NonNull
    public static LayoutErrorBinding bind(@NonNull View rootView) {
        // Any view that is not a LinearLayout throws ClassCastException here.
        LinearLayout llError = (LinearLayout) rootView;
        return new LayoutErrorBinding((LinearLayout) rootView, llError);
    }
}
