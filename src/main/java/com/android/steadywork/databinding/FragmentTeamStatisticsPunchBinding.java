/*
 * Gives typed access to the views of the fragment_team_statistics_punch layout and to two bindable
 * variables, a click handler and a view model, on top of androidx ViewDataBinding. Callers get an
 * instance from an inflate or bind factory. The plain overloads add DataBindingUtil's default
 * component and hand off to the deprecated overloads, which pass the fixed layout id to
 * ViewDataBinding. The setters are abstract, and the getters read protected fields that this class
 * never assigns.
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
 * Base binding for fragment_team_statistics_punch. The team's punches: the state and rule filters and the members' rows.
 */
public abstract class FragmentTeamStatisticsPunchBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cl1;
    @NonNull
    public final android.widget.LinearLayout cl2;
    @NonNull
    public final com.yz.fastimage.FastImageView fastImageView2;
    @NonNull
    public final com.yz.fastimage.FastImageView fastImageView3;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout llFilter;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tvRange;
    @NonNull
    public final android.widget.TextView tvStatus;
    /**
     * view6 and waterView are typed as plain View, so only View methods can be reached through
     * them without a cast.
     */
    @NonNull
    public final android.view.View view6;
    @NonNull
    public final android.view.View waterView;
    /**
     * Nothing in this class writes mClick or mViewModel, so getClick and getViewModel return null
     * until the setter implementation stores a value.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel mViewModel;

    /**
     * The component, inflated root and local field count go straight to ViewDataBinding, followed
     * by one view per field in declaration order. Two arguments of the same type could be swapped
     * and still compile; the two image views and the two constraint layouts are such pairs.
     */
    protected FragmentTeamStatisticsPunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout cl1,
        android.widget.LinearLayout cl2,
        com.yz.fastimage.FastImageView fastImageView2,
        com.yz.fastimage.FastImageView fastImageView3,
        androidx.constraintlayout.widget.ConstraintLayout llFilter,
        androidx.recyclerview.widget.RecyclerView recyclerView,
        android.widget.TextView tvRange,
        android.widget.TextView tvStatus,
        android.view.View view6,
        android.view.View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cl1 = cl1;
        this.cl2 = cl2;
        this.fastImageView2 = fastImageView2;
        this.fastImageView3 = fastImageView3;
        this.llFilter = llFilter;
        this.recyclerView = recyclerView;
        this.tvRange = tvRange;
        this.tvStatus = tvStatus;
        this.view6 = view6;
        this.waterView = waterView;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.TeamStatisticsPunchFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel ViewModel);

    @Nullable
    public com.android.steadywork.viewmodel.state.PunchStatisticsPersonDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Supplies DataBindingUtil's default component, which is null unless one was set with
     * setDefaultComponent, and defers to the four-argument overload.
     */
    @NonNull
    public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Goes through the two-argument overload, which inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentTeamStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_punch, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentTeamStatisticsPunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root. With root null, nothing is
        // attached and the root's XML layout params have no parent to be resolved against.
        return ViewDataBinding.<FragmentTeamStatisticsPunchBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_punch, root, attachToRoot, component);
    }
    /**
     * Wraps a view tree already inflated from fragment_team_statistics_punch instead of inflating
     * a new one.
     */
    @NonNull
    public static FragmentTeamStatisticsPunchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTeamStatisticsPunchBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id selects which binding ViewDataBinding builds, and the cast narrows
        // its general return type to this class.
        return (FragmentTeamStatisticsPunchBinding)bind(component, view, R.layout.fragment_team_statistics_punch);
    }
}
