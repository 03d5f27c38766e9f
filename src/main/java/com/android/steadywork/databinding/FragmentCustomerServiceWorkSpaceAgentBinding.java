/*
 * Declares the typed view references and the view-model slot for the agent customer-service
 * workspace screen, along with the static factories that create the binding. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout's id, and each bind overload ends in
 * ViewDataBinding.bind. When no component is given, DataBindingUtil's default component is filled
 * in. The concrete subclass fills the final fields through the constructor and supplies
 * setViewModel.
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
 * Base binding for fragment_customer_service_work_space_agent: the title bar over my customer services, with an empty state.
 */
public abstract class FragmentCustomerServiceWorkSpaceAgentBinding extends ViewDataBinding {
    @NonNull
    public final com.android.steadywork.databinding.LayoutEmptyBinding layoutEmpty;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    /**
     * Holds whatever the last setViewModel call stored, or null until then; getViewModel reads it
     * back.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.CustomerServiceWorkSpaceViewModel mViewModel;

    /**
     * The four views arrive in the order of the parameter list and are kept as-is.
     * _localFieldCount tells the base class how many observed fields to track.
     */
    public FragmentCustomerServiceWorkSpaceAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.android.steadywork.databinding.LayoutEmptyBinding layoutEmpty, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout rootLayout, com.android.steadywork.databinding.LayoutTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CustomerServiceWorkSpaceViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.CustomerServiceWorkSpaceViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentCustomerServiceWorkSpaceAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so callers without their own DataBindingComponent get the
        // app-wide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCustomerServiceWorkSpaceAgentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached by going through the two-argument overload, which passes a null parent
        // and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCustomerServiceWorkSpaceAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the inflated root's layout params are not applied by a container, so the
        // caller attaches the view afterwards.
        return ViewDataBinding.<FragmentCustomerServiceWorkSpaceAgentBinding>inflateInternal(inflater, R.layout.fragment_customer_service_work_space_agent, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCustomerServiceWorkSpaceAgentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCustomerServiceWorkSpaceAgentBinding>inflateInternal(inflater, R.layout.fragment_customer_service_work_space_agent, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomerServiceWorkSpaceAgentBinding bind(@NonNull View view) {
        // Wraps a view that already holds this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCustomerServiceWorkSpaceAgentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_customer_service_work_space_agent, the
        // layout id passed here.
        return (FragmentCustomerServiceWorkSpaceAgentBinding)bind(component, view, R.layout.fragment_customer_service_work_space_agent);
    }
}
