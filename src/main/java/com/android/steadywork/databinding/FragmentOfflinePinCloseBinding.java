/*
 * Gives typed references to the views of the fragment_offline_pin_close layout and holds two
 * bindable variables: a click proxy nested in OfflinePinCloseFragment and an OfflinePinViewModel.
 * Callers obtain an instance through the static inflate or bind factories, which pass
 * R.layout.fragment_offline_pin_close to ViewDataBinding, and the constructor then stores each
 * view once. The setters are abstract and left to a concrete subclass, and the getters return the
 * protected fields as they stand, null until assigned.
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

/** Base binding for fragment_offline_pin_close. */
public abstract class FragmentOfflinePinCloseBinding extends ViewDataBinding {
    /**
     * btnConfirm is declared as a TextView, so only TextView methods are available on it without a
     * cast.
     */
    @NonNull
    public final android.widget.TextView btnConfirm;
    @NonNull
    public final android.widget.LinearLayout cardContent;
    /**
     * etCurrent is the only EditText here. ivCurrentEye and layoutCurrent are separate references,
     * and nothing in this binding links them to it.
     */
    @NonNull
    public final android.widget.EditText etCurrent;
    @NonNull
    public final com.yz.fastimage.FastImageView ivCurrentEye;
    @NonNull
    public final android.widget.FrameLayout layoutCurrent;
    /**
     * titleLayout here is a WiTitleLayout view, not a nested binding as in the other bindings, so
     * its children are reached through that view's own methods.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvError;
    @NonNull
    public final android.widget.TextView tvForgot;
    @Bindable
    protected com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.OfflinePinViewModel mViewModel;

    /**
     * Each view argument is stored unchanged in the field of the same name.
     */
    public FragmentOfflinePinCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnConfirm, android.widget.LinearLayout cardContent, android.widget.EditText etCurrent, com.yz.fastimage.FastImageView ivCurrentEye, android.widget.FrameLayout layoutCurrent, com.android.steadywork.app.widget.WiTitleLayout titleLayout, android.widget.TextView tvError, android.widget.TextView tvForgot) {
        // Java requires this call first. The base class records the component, the root view and
        // the observable local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.cardContent = cardContent;
        this.etCurrent = etCurrent;
        this.ivCurrentEye = ivCurrentEye;
        this.layoutCurrent = layoutCurrent;
        this.titleLayout = titleLayout;
        this.tvError = tvError;
        this.tvForgot = tvForgot;
    }

    /**
     * Abstract, so the concrete subclass decides how the proxy is applied; null is accepted.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.offlinepin.OfflinePinCloseFragment.ProxyClick getClick() {
        // Returns the field directly, which is null until assigned.
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OfflinePinViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.OfflinePinViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOfflinePinCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfflinePinCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Trace: this calls the deprecated two-argument overload, which calls inflateInternal with
        // root null and attachToRoot false, so the caller attaches the returned view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The overloads are declared in a different order than in the other bindings, but overload
        // resolution goes by parameter types, so this has no effect.
        return ViewDataBinding.<FragmentOfflinePinCloseBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_close, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentOfflinePinCloseBinding>inflateInternal(inflater, R.layout.fragment_offline_pin_close, null, false, component);
    }

    @NonNull
    public static FragmentOfflinePinCloseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOfflinePinCloseBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class's bind resolves a binding for this view and layout id, and the result is
        // cast to this type.
        return (FragmentOfflinePinCloseBinding) bind(component, view, R.layout.fragment_offline_pin_close);
    }
}
