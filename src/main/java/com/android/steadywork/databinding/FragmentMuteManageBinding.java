/*
 * Holds the views of the fragment_mute_manage layout together with two bindable variables: the
 * mute view model and the fragment's click handler. The static inflate and bind methods build the
 * binding. The subclass constructor stores the five views, and each variable is written through
 * its abstract setter and read through its getter.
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
 * Base binding for fragment_mute_manage: mute all with the tip that follows it, and the members muted one by one.
 */
public abstract class FragmentMuteManageBinding extends ViewDataBinding {
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView invitationConfirmation;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvUser;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvProhibitionUserTip;
    @NonNull
    public final android.widget.TextView tvTip;
    /**
     * mViewModel and mClick are independent bindable fields; each is null until its own setter
     * runs, and neither setter depends on the other being called first.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MuteManageViewModel mViewModel;
    @Bindable
    protected com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick mClick;

    /**
     * The constructor is public, unlike those of the two statistics bindings, so any class can
     * chain into it from a subclass.
     */
    public FragmentMuteManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView invitationConfirmation,
        androidx.recyclerview.widget.RecyclerView rvUser,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        android.widget.TextView tvProhibitionUserTip,
        android.widget.TextView tvTip) {
        // Passes the component, root and observed-field count to the base class before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.invitationConfirmation = invitationConfirmation;
        this.rvUser = rvUser;
        this.titleLayout = titleLayout;
        this.tvProhibitionUserTip = tvProhibitionUserTip;
        this.tvTip = tvTip;
    }

    /**
     * Left to the subclass; null is permitted.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MuteManageViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MuteManageViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.chat.MuteManageFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Default component, then the four-argument overload; attachToRoot decides whether root
     * receives the view.
     */
    @NonNull
    public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation through the two-argument overload; the caller attaches getRoot().
     */
    @NonNull
    public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMuteManageBinding>inflateInternal(inflater, R.layout.fragment_mute_manage, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMuteManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end in inflateInternal with R.layout.fragment_mute_manage.
        return ViewDataBinding.<FragmentMuteManageBinding>inflateInternal(inflater, R.layout.fragment_mute_manage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMuteManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMuteManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Assumes the view was inflated from fragment_mute_manage, since the result is cast to
        // this class.
        return (FragmentMuteManageBinding)bind(component, view, R.layout.fragment_mute_manage);
    }
}
