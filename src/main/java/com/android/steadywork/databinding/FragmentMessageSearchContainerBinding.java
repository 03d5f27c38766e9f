/*
 * Exposes the message search screen's top bar and the container that hosts its child pages to the
 * container fragment. Views are final and set once by the constructor. Two bindable variables, a
 * click handler of the container fragment's ProxyClick type and a search view model, are written
 * only through abstract setters that a concrete subclass implements, and read through getters. The
 * static inflate and bind factories all end in library calls that pass this layout's id.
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
 * Base binding for fragment_message_search_container: the search title bar (box, clear icon, search button) over the search pages' container.
 */
public abstract class FragmentMessageSearchContainerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout bgLayout;
    @NonNull
    public final android.widget.TextView btnSearch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSearch;
    /**
     * The text field the search query is typed into; it is exposed as an EditText so its text can
     * be read and cleared directly.
     */
    @NonNull
    public final android.widget.EditText editText;
    /**
     * Hosts child fragments; the pages shown inside come from fragment transactions, not from this
     * binding.
     */
    @NonNull
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;
    /**
     * Kept apart from ivSearch so the clear icon can be shown or hidden on its own.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivClear;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSearch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchTitleRoot;
    /**
     * Held as a plain View, so only generic View operations are available on it.
     */
    @NonNull
    public final android.view.View spline;
    @NonNull
    public final android.view.View statusBar;
    /**
     * Null until setClick is called with the container fragment's handler.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick mClick;
    /**
     * Null until setViewModel runs. The search list and search home bindings declare the same view
     * model type, so the container and its pages can share one instance.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MessageSearchViewModel mViewModel;

    /**
     * The ten views must arrive in exactly this order, because each argument is copied into the
     * field of the same position.
     */
    public FragmentMessageSearchContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout bgLayout, android.widget.TextView btnSearch, androidx.constraintlayout.widget.ConstraintLayout clSearch, android.widget.EditText editText, androidx.fragment.app.FragmentContainerView fragmentContainer, com.yz.fastimage.FastImageView ivClear, com.yz.fastimage.FastImageView ivSearch, androidx.constraintlayout.widget.ConstraintLayout searchTitleRoot, android.view.View spline, android.view.View statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgLayout = bgLayout;
        this.btnSearch = btnSearch;
        this.clSearch = clSearch;
        this.editText = editText;
        this.fragmentContainer = fragmentContainer;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.searchTitleRoot = searchTitleRoot;
        this.spline = spline;
        this.statusBar = statusBar;
    }

    /**
     * The concrete subclass implements this and stores the value in mClick.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.message.MessageSearchContainerFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * The concrete subclass implements this and stores the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MessageSearchViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MessageSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and forwards to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, through the two-argument form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchContainerBinding>inflateInternal(inflater, R.layout.fragment_message_search_container, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMessageSearchContainerBinding>inflateInternal(inflater, R.layout.fragment_message_search_container, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMessageSearchContainerBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMessageSearchContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on binding with this layout's own id.
        return (FragmentMessageSearchContainerBinding)bind(component, view, R.layout.fragment_message_search_container);
    }
}
