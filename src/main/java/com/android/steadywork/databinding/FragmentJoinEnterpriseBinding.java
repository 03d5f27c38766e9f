/*
 * Exposes the views of a list of the user's enterprise applications, which has a pull-to-refresh
 * container and an empty state with a go-and-apply button. It also carries a click handler and a
 * JoinEnterpriseViewModel for the layout to bind. Factories create the instance through
 * ViewDataBinding with R.layout.fragment_join_enterprise, and the owner then supplies both
 * variables through the abstract setters. Views are fixed in the constructor; the bindable fields
 * are null until set.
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
 * Base binding for fragment_join_enterprise: my applications to join enterprises, their empty view and the go-and-apply button.
 */
public abstract class FragmentJoinEnterpriseBinding extends ViewDataBinding {
    /**
     * A TextView used as the button, so it has no CommonButton behaviour.
     */
    @NonNull
    public final android.widget.TextView btnGoApply;
    @NonNull
    public final com.yz.fastimage.FastImageView ivEmpty;
    /**
     * The empty-state container, kept as a field so its visibility can be switched against the
     * list when results are empty.
     */
    @NonNull
    public final android.widget.LinearLayout llEmpty;
    /**
     * A SmartRefreshLayout from the scwang library, whose refresh and load-more callbacks must be
     * registered by the owner.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    /**
     * No adapter or layout manager is set here; the owner must attach both before any application
     * rows show.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvApply;
    @Bindable
    protected com.android.steadywork.ui.fragment.registration.JoinEnterpriseFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.JoinEnterpriseViewModel mViewModel;

    /**
     * The six views arrive in the same order as the fields, so callers must keep that parameter
     * order.
     */
    public FragmentJoinEnterpriseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.TextView btnGoApply,
        com.yz.fastimage.FastImageView ivEmpty,
        android.widget.LinearLayout llEmpty,
        com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout,
        android.widget.FrameLayout rootLayout,
        androidx.recyclerview.widget.RecyclerView rvApply) {
        // ViewDataBinding receives the component, root and local field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGoApply = btnGoApply;
        this.ivEmpty = ivEmpty;
        this.llEmpty = llEmpty;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
        this.rvApply = rvApply;
    }

    /**
     * Abstract: a concrete subclass stores the handler and decides how the layout applies it.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.registration.JoinEnterpriseFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.registration.JoinEnterpriseFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Until this runs, getViewModel returns null and the layout has no model to read.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.JoinEnterpriseViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.JoinEnterpriseViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards the default DataBindingComponent, possibly null, with the caller's parent and
     * attach flag.
     */
    @NonNull
    public static FragmentJoinEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so root layout parameters stay unresolved until the view is added
     * to a container.
     */
    @NonNull
    public static FragmentJoinEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentJoinEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the view is returned detached.
        return ViewDataBinding.<FragmentJoinEnterpriseBinding>inflateInternal(inflater, R.layout.fragment_join_enterprise, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentJoinEnterpriseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentJoinEnterpriseBinding>inflateInternal(inflater, R.layout.fragment_join_enterprise, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentJoinEnterpriseBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentJoinEnterpriseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_join_enterprise.
        return (FragmentJoinEnterpriseBinding)bind(component, view, R.layout.fragment_join_enterprise);
    }
}
