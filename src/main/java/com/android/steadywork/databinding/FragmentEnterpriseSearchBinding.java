/*
 * Declares typed references to the enterprise search screen: the search bar with its input and
 * icons, the result count, a SmartRefreshLayout, the result RecyclerView and an empty-state
 * container. It also declares bindable click-proxy and view-model slots and the static factories
 * for fragment_enterprise_search. Inflate overloads end in ViewDataBinding.inflateInternal and
 * bind overloads end in ViewDataBinding.bind, filling in DataBindingUtil's default component when
 * none is passed. The concrete subclass passes ten views to the constructor and implements
 * setClick and setViewModel.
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
 * Base binding for fragment_enterprise_search: the keyword box with its clear icon, the result count, and the paged result list with its empty view.
 */
public abstract class FragmentEnterpriseSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final com.yz.fastimage.FastImageView ivClear;
    @NonNull
    public final com.yz.fastimage.FastImageView ivSearch;
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    /**
     * This class attaches no listeners to the refresh layout; any refresh or load-more handling is
     * set from outside.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvEnterprise;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchBar;
    /**
     * This is a WiTitleLayout widget, not an included layout's binding.
     */
    @NonNull
    public final com.android.steadywork.app.widget.WiTitleLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvResultCount;
    /**
     * Null until setClick stores a proxy; getClick returns it.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.registration.EnterpriseSearchFragment.ProxyClick mClick;
    /**
     * Null until setViewModel stores one; getViewModel returns it.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel mViewModel;

    /**
     * Parameters are alphabetical by field name and stored in that order. ivClear and ivSearch
     * share a type, as do rootLayout and searchBar, so swapping either pair still compiles.
     */
    public FragmentEnterpriseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.EditText etSearch,
        com.yz.fastimage.FastImageView ivClear,
        com.yz.fastimage.FastImageView ivSearch,
        android.widget.LinearLayout llEmpty,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        androidx.constraintlayout.widget.ConstraintLayout rootLayout,
        androidx.recyclerview.widget.RecyclerView rvEnterprise,
        androidx.constraintlayout.widget.ConstraintLayout searchBar,
        com.android.steadywork.app.widget.WiTitleLayout titleLayout,
        android.widget.TextView tvResultCount) {
        // _localFieldCount sizes the base class's array of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etSearch = etSearch;
        this.ivClear = ivClear;
        this.ivSearch = ivSearch;
        this.llEmpty = llEmpty;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rvEnterprise = rvEnterprise;
        this.searchBar = searchBar;
        this.titleLayout = titleLayout;
        this.tvResultCount = tvResultCount;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.registration.EnterpriseSearchFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.registration.EnterpriseSearchFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.EnterpriseSearchViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentEnterpriseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; the parent and attach flag pass through.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentEnterpriseSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not applied by a container until the view
        // is added somewhere.
        return ViewDataBinding.<FragmentEnterpriseSearchBinding>inflateInternal(inflater, R.layout.fragment_enterprise_search, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEnterpriseSearchBinding>inflateInternal(inflater, R.layout.fragment_enterprise_search, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentEnterpriseSearchBinding bind(@NonNull View view) {
        // Wraps an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentEnterpriseSearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_enterprise_search.
        return (FragmentEnterpriseSearchBinding)bind(component, view, R.layout.fragment_enterprise_search);
    }
}
