/*
 * Binds the fragment_subscriber_manager layout: a CommonButton, two BaseView2 rows, two divider
 * views and a nested title binding, plus bindable click and view-model variables. Instances come
 * only from the static inflate and bind methods. These pass R.layout.fragment_subscriber_manager
 * and a binding component, by default the one from DataBindingUtil, to ViewDataBinding. Subclasses
 * fill in the abstract setters, while the getters read the protected fields.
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
 * Base binding for fragment_subscriber_manager: the admin rows of a subscription: its managers, transferring its ownership, disbanding it (the owner's).
 */
public abstract class FragmentSubscriberManagerBinding extends ViewDataBinding {
    /**
     * Every view field is final and set once by the constructor, so callers can hold the reference
     * for the binding's life.
     */
    @NonNull
    public final com.android.steadywork.app.widget.button.CommonButton disbandGroup;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 groupManagerUser;
    @NonNull
    public final View line;
    @NonNull
    public final View line1;
    /**
     * A nested binding, so the title bar's views are reached through titleLayout rather than
     * fields here.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final com.android.steadywork.app.widget.groupedControls.BaseView2 transferOfGroupOwner;
    /**
     * The click handler type is nested in SubscriberManagerFragment under ui.fragment.chat; both
     * bindable fields start null until a subclass stores them.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.SubscriberManagerViewModel mViewModel;

    /**
     * The first three parameters go to ViewDataBinding; the six views follow in the order the
     * fields are assigned.
     */
    public FragmentSubscriberManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.app.widget.button.CommonButton disbandGroup,
        com.android.steadywork.app.widget.groupedControls.BaseView2 groupManagerUser,
        View line,
        View line1,
        LayoutTitleBinding titleLayout,
        com.android.steadywork.app.widget.groupedControls.BaseView2 transferOfGroupOwner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disbandGroup = disbandGroup;
        this.groupManagerUser = groupManagerUser;
        this.line = line;
        this.line1 = line1;
        this.titleLayout = titleLayout;
        this.transferOfGroupOwner = transferOfGroupOwner;
    }

    /**
     * getClick and getViewModel return the protected fields directly, so they yield null before
     * the subclass's setters have assigned them.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.chat.SubscriberManagerFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SubscriberManagerViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.SubscriberManagerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the tree to root; false uses root only for layout parameters.
     */
    @NonNull
    public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSubscriberManagerBinding>inflateInternal(inflater, R.layout.fragment_subscriber_manager, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentSubscriberManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSubscriberManagerBinding>inflateInternal(inflater, R.layout.fragment_subscriber_manager, root, attachToRoot, component);
    }
    /**
     * The cast assumes the view was inflated from fragment_subscriber_manager, whose id is passed
     * to ViewDataBinding.bind.
     */
    @NonNull
    public static FragmentSubscriberManagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentSubscriberManagerBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSubscriberManagerBinding)bind(component, view, R.layout.fragment_subscriber_manager);
    }
}
