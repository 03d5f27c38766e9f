/*
 * Exposes the contact-support layout's three pieces, the copy image, the included title binding
 * and the e-mail text, plus a SettingViewModel variable. FragmentCustomerBindingImpl fills these
 * in and implements setViewModel. The static inflate and bind methods all pass
 * R.layout.fragment_customer.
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
 * Base binding for fragment_customer: the support e-mail address and its copy button under the title bar.
 */
public abstract class FragmentCustomerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView imgCopy;
    /**
     * The binding of an included layout rather than a plain view; FragmentCustomerBindingImpl sets
     * its background colour.
     */
    @NonNull
    public final LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvEmail;
    /**
     * The only bindable variable. The subclass's setViewModel assigns it, and getViewModel returns
     * null before that.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.SettingViewModel mViewModel;

    public FragmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgCopy, LayoutTitleBinding titleLayout, android.widget.TextView tvEmail) {
        // _localFieldCount is the number of observer slots the subclass may use;
        // FragmentCustomerBindingImpl passes 3.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCopy = imgCopy;
        this.titleLayout = titleLayout;
        this.tvEmail = tvEmail;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.SettingViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. The tree is attached to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root view has no parent and must be attached by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every overload that takes a parent funnels into inflateInternal with fragment_customer
        // fixed.
        return ViewDataBinding.<FragmentCustomerBinding>inflateInternal(inflater, R.layout.fragment_customer, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from fragment_customer.
        return (FragmentCustomerBinding)bind(component, view, R.layout.fragment_customer);
    }
}
