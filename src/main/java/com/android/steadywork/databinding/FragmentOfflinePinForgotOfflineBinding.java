/*
 * Holds the views of the screen shown when the PIN is forgotten while offline, plus the two values
 * its layout binds: a click proxy from OfflinePinForgotOfflineFragment and an OfflinePinViewModel.
 * Callers obtain an instance only through the static inflate or bind methods, which all pass the
 * layout id fragment_offline_pin_forgot_offline to ViewDataBinding. The subclass that implements
 * the abstract setters then receives the click proxy and the view model. The view fields are fixed
 * at construction, while the two bound values stay null until their setters run.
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

/** Base binding for fragment_offline_pin_forgot_offline. */
public abstract class FragmentOfflinePinForgotOfflineBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned once in the constructor, so it refers to the same view
     * for the whole life of the binding.
     */
    @NonNull
    public final android.widget.TextView btnBack;
    @NonNull
    public final android.widget.TextView btnRedetect;
    @NonNull
    public final android.widget.LinearLayout cardContent;
    @NonNull
    public final android.widget.LinearLayout cardSecurity;
    @NonNull
    public final com.yz.fastimage.FastImageView ivOffline;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSecurity;
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @Bindable
    protected com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.OfflinePinViewModel mViewModel;

    /**
     * The view arguments arrive already resolved from the inflated hierarchy. Java requires the
     * super call first, and the fields are stored after it.
     */
    public FragmentOfflinePinForgotOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnBack, android.widget.TextView btnRedetect, android.widget.LinearLayout cardContent, android.widget.LinearLayout cardSecurity, com.yz.fastimage.FastImageView ivOffline, com.yz.fastimage.FastImageView ivSecurity, com.android.steadywork.app.widget.WiTitleLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.btnRedetect = btnRedetect;
        this.cardContent = cardContent;
        this.cardSecurity = cardSecurity;
        this.ivOffline = ivOffline;
        this.ivSecurity = ivSecurity;
        this.titleLayout = titleLayout;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.offlinepin.OfflinePinForgotOfflineFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.OfflinePinViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, so callers never have to pass one. When
     * attachToRoot is false, the root is not added to the given parent.
     */
    @NonNull
    public static FragmentOfflinePinForgotOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and no attachment, so the inflated root gets no layout parameters from
     * a parent.
     */
    @NonNull
    public static FragmentOfflinePinForgotOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinForgotOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinForgotOfflineBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_forgot_offline, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinForgotOfflineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinForgotOfflineBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_forgot_offline, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from fragment_offline_pin_forgot_offline, again using
     * the default component.
     */
    @NonNull
    public static FragmentOfflinePinForgotOfflineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinForgotOfflineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id matching this class, which the id passed here ensures.
        return (FragmentOfflinePinForgotOfflineBinding) bind(component, view, R.layout.fragment_offline_pin_forgot_offline);
    }
}
