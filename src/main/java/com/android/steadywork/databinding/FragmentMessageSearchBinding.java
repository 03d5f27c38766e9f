/*
 * Exposes the search results list and a search view model variable to the fragment that shows
 * message search results. The list is a final view set once by the constructor. The view model is
 * written through an abstract setter that a concrete subclass implements and read through
 * getViewModel. The static factories either inflate this layout or bind an existing view, all
 * ending in library calls that pass this layout's id.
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
 * Base binding for fragment_message_search: the list of the message search's results.
 */
public abstract class FragmentMessageSearchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Null until setViewModel runs; the same view model type is declared by the search container
     * and search home bindings, so one instance can be given to each.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MessageSearchViewModel mViewModel;

    /**
     * This layout has one view, so a subclass passes only the RecyclerView after the base-class
     * arguments.
     */
    public FragmentMessageSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    /**
     * The subclass decides what storing a new view model does beyond assigning mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MessageSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates, attaching to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchBinding>inflateInternal(inflater, R.layout.fragment_message_search, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchBinding>inflateInternal(inflater, R.layout.fragment_message_search, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessageSearchBinding bind(@NonNull View view) {
        // For a view inflated from this layout; the result is cast after the library binds it with
        // this layout's id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMessageSearchBinding)bind(component, view, R.layout.fragment_message_search);
    }
}
