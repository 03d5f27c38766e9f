/*
 * Exposes the search home page's views to its fragment: three titled lists, a content container
 * and an empty-state layout. Views are final and set once by the constructor. One bindable search
 * view model is written through an abstract setter that a concrete subclass implements and read
 * through getViewModel. The static factories inflate this layout or bind an existing view, all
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
 * Base binding for fragment_message_search_home: recent chats, recent groups and the file transfer assistant, with an empty state.
 */
public abstract class FragmentMessageSearchHomeBinding extends ViewDataBinding {
    /**
     * Kept apart from emptyLayout so that either the lists or the empty state can be shown or
     * hidden as a whole.
     */
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * An included layout's binding rather than a View; its views are reached through its own
     * fields.
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutMessageSearchEmptyBinding emptyLayout;
    /**
     * Each of the three lists has its own title TextView below, so a section's title and list can
     * be hidden together.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewFileTransferAssistant;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewRecent;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerViewRecentGroups;
    @NonNull
    public final android.widget.TextView tvTitleFileTransferAssistant;
    @NonNull
    public final android.widget.TextView tvTitleRecent;
    @NonNull
    public final android.widget.TextView tvTitleRecentGroups;
    /**
     * Null until setViewModel runs; only the subclass's setter writes it.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MessageSearchViewModel mViewModel;

    /**
     * Subclasses must pass the eight views in this exact order; the included emptyLayout goes in
     * as its binding object, not as a View.
     */
    public FragmentMessageSearchHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout contentLayout, com.android.steadywork.databinding.LayoutMessageSearchEmptyBinding emptyLayout, androidx.recyclerview.widget.RecyclerView recyclerViewFileTransferAssistant, androidx.recyclerview.widget.RecyclerView recyclerViewRecent, androidx.recyclerview.widget.RecyclerView recyclerViewRecentGroups, android.widget.TextView tvTitleFileTransferAssistant, android.widget.TextView tvTitleRecent, android.widget.TextView tvTitleRecentGroups) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.emptyLayout = emptyLayout;
        this.recyclerViewFileTransferAssistant = recyclerViewFileTransferAssistant;
        this.recyclerViewRecent = recyclerViewRecent;
        this.recyclerViewRecentGroups = recyclerViewRecentGroups;
        this.tvTitleFileTransferAssistant = tvTitleFileTransferAssistant;
        this.tvTitleRecent = tvTitleRecent;
        this.tvTitleRecentGroups = tvTitleRecentGroups;
    }

    /**
     * The concrete subclass implements this and stores the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MessageSearchViewModel getViewModel() {
        // Returns the last view model stored, or null before any call to setViewModel.
        return mViewModel;
    }

    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and delegates; the layout is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; forwards to the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_message_search_home, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchHomeBinding>inflateInternal(inflater, R.layout.fragment_message_search_home, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessageSearchHomeBinding bind(@NonNull View view) {
        // For a view inflated from this layout; the default component is filled in.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the library binds with this layout's id.
        return (FragmentMessageSearchHomeBinding)bind(component, view, R.layout.fragment_message_search_home);
    }
}
