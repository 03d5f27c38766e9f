/*
 * Gives typed access to the views of the activity_file_read_ptf layout and provides static
 * factories that create an instance by inflating that layout or by binding an existing view tree.
 * Each inflate or bind overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * calls ViewDataBinding with R.layout.activity_file_read_ptf. No bindable variables are declared,
 * so callers only read the view fields.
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

/** Base binding for activity_file_read_ptf. */
public abstract class ActivityFileReadPtfBinding extends ViewDataBinding {
    @NonNull
    public final com.yz.fastimage.FastImageView ivBack;
    @NonNull
    public final com.yz.fastimage.FastImageView ivMore;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Stores each view exactly as passed; the arguments are positional, so the caller must list
     * them in the same order as the fields. _localFieldCount goes to ViewDataBinding as the number
     * of observable fields to watch.
     */
    public ActivityFileReadPtfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.yz.fastimage.FastImageView ivBack, com.yz.fastimage.FastImageView ivMore, android.view.View line, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.RelativeLayout titleLayout, android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivMore = ivMore;
        this.line = line;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityFileReadPtfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates to the four-argument overload. When
        // attachToRoot is true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFileReadPtfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFileReadPtfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource and returns the binding, typed to this class, in one step.
        return ViewDataBinding.<ActivityFileReadPtfBinding>inflateInternal(inflater, R.layout.activity_file_read_ptf, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFileReadPtfBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned tree is detached and the
        // caller must add getRoot() to a parent.
        return ViewDataBinding.<ActivityFileReadPtfBinding>inflateInternal(inflater, R.layout.activity_file_read_ptf, null, false, component);
    }

    @NonNull
    public static ActivityFileReadPtfBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityFileReadPtfBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_file_read_ptf.
        return (ActivityFileReadPtfBinding) bind(component, view, R.layout.activity_file_read_ptf);
    }
}
