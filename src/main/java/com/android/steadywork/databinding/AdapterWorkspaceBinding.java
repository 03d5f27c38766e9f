/*
 * Exposes the five views of adapter_workspace that have an id (two image views, a ConstraintLayout
 * and two TextViews) as final fields for the code that fills one item. The layout declares no
 * bindable variable. Instances come only from inflate or bind, and the plain overloads add the
 * default binding component before forwarding.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.android.steadywork.R;

/**
 * Base binding for adapter_workspace. One application of the workspace: icon, name, unread badge and the sort handle.
 */
public abstract class AdapterWorkspaceBinding extends ViewDataBinding {
    @NonNull
    public final com.yz.fastimage.FastImageView image;
    @NonNull
    public final com.yz.fastimage.FastImageView itemSortIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout itemLayout;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView tvCount;

    /**
     * Protected, so instances come only through subclasses or the static factories; the root view
     * is not among these fields and is reached through getRoot.
     */
    protected AdapterWorkspaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView image,
        com.yz.fastimage.FastImageView itemSortIcon,
        androidx.constraintlayout.widget.ConstraintLayout itemLayout,
        android.widget.TextView name,
        android.widget.TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.itemSortIcon = itemSortIcon;
        this.itemLayout = itemLayout;
        this.name = name;
        this.tvCount = tvCount;
    }

    /**
     * Uses the default component; root supplies layout parameters and, when attachToRoot is true,
     * the new item is added to it.
     */
    @NonNull
    public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached with no parent, so the item gets no container layout parameters.
     */
    @NonNull
    public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AdapterWorkspaceBinding>inflateInternal(inflater, R.layout.adapter_workspace, null, false, component);
    }
    @Deprecated
    @NonNull
    public static AdapterWorkspaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AdapterWorkspaceBinding>inflateInternal(inflater, R.layout.adapter_workspace, root, attachToRoot, component);
    }
    /**
     * Wraps an item view already inflated from adapter_workspace; the cast holds only for that
     * layout.
     */
    @NonNull
    public static AdapterWorkspaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AdapterWorkspaceBinding bind(@NonNull View view, @Nullable Object component) {
        return (AdapterWorkspaceBinding)bind(component, view, R.layout.adapter_workspace);
    }
}
