/*
 * Exposes a person's punch-record page, with a filter row, a status text, a RecyclerView of
 * records and a plain view named waterView, along with two bound values. Those values are a
 * PersonStatisticsPunchFragment click proxy and an OthersHomePageViewModel. The subclass
 * implements the abstract setters that fill the protected @Bindable fields, and the getters return
 * null until then. Instances come only from the static inflate and bind methods, all keyed to
 * R.layout.fragment_person_statistics_punch.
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
 * Base binding for fragment_person_statistics_punch. A person's punch records: the status filter and the list.
 */
public abstract class FragmentPersonStatisticsPunchBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor; the same view instance is returned for the
     * binding's lifetime.
     */
    @NonNull
    public final android.widget.LinearLayout llFilter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.android.steadywork.app.widget.textView.NoScaleTextView tvStatus;
    /**
     * Typed as a plain View, so any view class in the layout under this id fits.
     */
    @NonNull
    public final android.view.View waterView;
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.PersonStatisticsPunchFragment.ProxyClick mClick;
    /**
     * The view model type is OthersHomePageViewModel rather than a punch-specific one, so this
     * page reads from that shared model.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.OthersHomePageViewModel mViewModel;

    /**
     * Protected, so only a subclass can construct the binding; callers go through inflate or bind.
     */
    protected FragmentPersonStatisticsPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout llFilter,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        com.android.steadywork.app.widget.textView.NoScaleTextView tvStatus,
        android.view.View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFilter = llFilter;
        this.recyclerView = recyclerView;
        this.tvStatus = tvStatus;
        this.waterView = waterView;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.PersonStatisticsPunchFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.PersonStatisticsPunchFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.OthersHomePageViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.OthersHomePageViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Adds DataBindingUtil's default component and forwards to the deprecated four-argument
     * overload.
     */
    @NonNull
    public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent, the inflated root carries no layout parameters from a container.
     */
    @NonNull
    public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentPersonStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_person_statistics_punch, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentPersonStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPersonStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_person_statistics_punch, root, attachToRoot, component);
    }
    /**
     * Binds an already inflated view of this layout with the default component.
     */
    @NonNull
    public static FragmentPersonStatisticsPunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentPersonStatisticsPunchBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentPersonStatisticsPunchBinding)bind(component, view, R.layout.fragment_person_statistics_punch);
    }
}
