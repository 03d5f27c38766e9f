/*
 * Declares typed references to the enterprise registration success screen, a bindable click proxy,
 * a bindable view model, and the static factories that build the binding from
 * fragment_enterprise_register_success. Inflate overloads end in ViewDataBinding.inflateInternal
 * and bind overloads end in ViewDataBinding.bind, supplying DataBindingUtil's default component
 * when none is given. The concrete subclass passes seven views to the constructor and implements
 * the two setters.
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
 * Base binding for fragment_enterprise_register_success: the success logo, two tip texts and the try-now button.
 */
public abstract class FragmentEnterpriseRegisterSuccessBinding extends ViewDataBinding {
    /**
     * The button is a TextView, so callers set its click handling as they would on any view.
     */
    @NonNull
    public final android.widget.TextView registerLoginBtn;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout successLayout;
    @NonNull
    public final com.yz.fastimage.FastImageView successLogo;
    @NonNull
    public final android.widget.TextView tipsText;
    @NonNull
    public final android.widget.TextView tipsTextTwo;
    /**
     * This is a WiTitleLayout widget, not an included layout's binding.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    /**
     * Null until setClick stores a proxy; getClick returns it.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.registration.EnterpriseRegisterSuccessFragment.ProxyClick mClick;
    /**
     * Typed as UserRegisterViewModel, and setViewModel and getViewModel use the same type.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.UserRegisterViewModel mViewModel;

    /**
     * Views are stored in parameter order, which is alphabetical by field name. rootLayout and
     * successLayout are both ConstraintLayouts, and tipsText and tipsTextTwo are both TextViews,
     * so swapping either pair still compiles.
     */
    public FragmentEnterpriseRegisterSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView registerLoginBtn,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.constraintlayout.widget.ConstraintLayout successLayout,
        com.yz.fastimage.FastImageView successLogo,
        android.widget.TextView tipsText,
        android.widget.TextView tipsTextTwo,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.registerLoginBtn = registerLoginBtn;
        this.rootLayout = rootLayout;
        this.successLayout = successLayout;
        this.successLogo = successLogo;
        this.tipsText = tipsText;
        this.tipsTextTwo = tipsTextTwo;
        this.titleLayout = titleLayout;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.registration.EnterpriseRegisterSuccessFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.registration.EnterpriseRegisterSuccessFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.UserRegisterViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.UserRegisterViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterpriseRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the parent and attach flag pass through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnterpriseRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached: null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not applied by a container until the view
        // is added somewhere.
        return ViewDataBinding.<FragmentEnterpriseRegisterSuccessBinding>inflateInternal(inflater, R.layout.fragment_enterprise_register_success, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterpriseRegisterSuccessBinding>inflateInternal(inflater, R.layout.fragment_enterprise_register_success, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEnterpriseRegisterSuccessBinding bind(@NonNull View view) {
        // Wraps an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseRegisterSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_enterprise_register_success.
        return (FragmentEnterpriseRegisterSuccessBinding)bind(component, view, R.layout.fragment_enterprise_register_success);
    }
}
