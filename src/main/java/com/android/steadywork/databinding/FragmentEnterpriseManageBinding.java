/*
 * Declares typed references to the enterprise management screen's root, tab strip, title bar and
 * pager, plus a bindable view-model slot and the static factories that build the binding from
 * fragment_enterprise_manage. The inflate overloads end in ViewDataBinding.inflateInternal and the
 * bind overloads end in ViewDataBinding.bind. Each fills in DataBindingUtil's default component
 * when none is passed. The concrete subclass supplies the views through the constructor and
 * implements setViewModel.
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
 * Base binding for fragment_enterprise_manage: the title bar and the tabs of the enterprise pages over their pager.
 */
public abstract class FragmentEnterpriseManageBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Here the title bar is the WiTitleLayout widget itself, not an included layout's binding.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /**
     * Null until setViewModel stores one; getViewModel hands back the same reference.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.EnterpriseManageViewModel mViewModel;

    /**
     * Four views are kept in the order given; _localFieldCount sizes the base class's table of
     * observed fields.
     */
    public FragmentEnterpriseManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        com.google.android.material.tabs.TabLayout tabLayout,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.titleLayout = titleLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.EnterpriseManageViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.EnterpriseManageViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterpriseManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the parent and attach flag pass through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnterpriseManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached view: null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterpriseManageBinding>inflateInternal(inflater, R.layout.fragment_enterprise_manage, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterpriseManageBinding>inflateInternal(inflater, R.layout.fragment_enterprise_manage, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEnterpriseManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be the root of fragment_enterprise_manage; the result is cast to this
        // type.
        return (FragmentEnterpriseManageBinding)bind(component, view, R.layout.fragment_enterprise_manage);
    }
}
