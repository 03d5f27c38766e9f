/*
 * Exposes the primary-colour page's swatch RecyclerView and the binding of its included title bar.
 * No bound variables are declared, so the only setup a caller does is inflate or bind. All those
 * methods use R.layout.fragment_primary_color and fall back to DataBindingUtil's default
 * component.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for fragment_primary_color: the colour swatches under the title bar.
 */
public abstract class FragmentPrimaryColorBinding extends ViewDataBinding {
    /**
     * Final and set once, so adapters can be attached to this reference at any time after
     * inflation.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvPrimaryColor;
    /**
     * The included title bar is held as its own LayoutTitleBinding, not as a view. Its bindings
     * run through the containing binding.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;

    /**
     * Both arguments must already be resolved; the subclass takes them from its mapped binding
     * array.
     */
    public FragmentPrimaryColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView rvPrimaryColor, LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPrimaryColor = rvPrimaryColor;
        this.titleLayout = titleLayout;
    }


    /**
     * Forwards with the default component; the root joins the parent only if attachToRoot is true.
     */
    @NonNull
    public static FragmentPrimaryColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPrimaryColorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPrimaryColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPrimaryColorBinding>inflateInternal(inflater, R.layout.fragment_primary_color, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPrimaryColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPrimaryColorBinding>inflateInternal(inflater, R.layout.fragment_primary_color, root, attachToRoot, component);
    }
    /**
     * Wraps an existing view inflated from fragment_primary_color.
     */
    @NonNull
    public static FragmentPrimaryColorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPrimaryColorBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPrimaryColorBinding)bind(component, view, R.layout.fragment_primary_color);
    }
}
