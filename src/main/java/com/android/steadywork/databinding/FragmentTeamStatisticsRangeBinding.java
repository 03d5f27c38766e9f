/*
 * Gives typed access to the views of fragment_team_statistics_range and to one bindable click
 * handler, on top of androidx ViewDataBinding; there is no view model variable here, only setClick
 * and getClick. Instances come from the inflate or bind factories. The non-deprecated overloads
 * add DataBindingUtil's default component and call the deprecated ones, which hand the fixed
 * layout id to ViewDataBinding. The summary area is held as the binding of a nested layout, so its
 * inner views are reached through statisticsContent.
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
 * Base binding for fragment_team_statistics_range. The team statistics of a day, week or month: the date chooser, the summary, the period tabs and the members' page.
 */
public abstract class FragmentTeamStatisticsRangeBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarlayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDateChoose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStatisticsTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStatisticsView;
    @NonNull
    public final com.yz.fastimage.FastImageView ivAfterDate;
    @NonNull
    public final com.yz.fastimage.FastImageView ivBeforeDate;
    @NonNull
    public final android.widget.LinearLayout llTabLayout;
    /**
     * A binding object rather than a View, so the summary's own views are reached through its
     * members.
     */
    @NonNull
    public final LayoutTeamStatisticsSummaryBinding statisticsContent;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.TextView tvChooseDate;
    @NonNull
    public final android.widget.TextView tvTitle1;
    /**
     * Typed as FrameLayout despite its name, so only FrameLayout methods are available on it.
     */
    @NonNull
    public final android.widget.FrameLayout viewPager;
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout waterView;
    /**
     * Never assigned in this class; getClick returns null until the setClick implementation stores
     * a handler.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick mClick;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then takes one view or
     * nested binding per field in declaration order. ivAfterDate and ivBeforeDate share a type, so
     * swapping them would compile.
     */
    protected FragmentTeamStatisticsRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appbarlayout,
        androidx.constraintlayout.widget.ConstraintLayout clDateChoose,
        androidx.constraintlayout.widget.ConstraintLayout clStatisticsTitle,
        androidx.constraintlayout.widget.ConstraintLayout clStatisticsView,
        com.yz.fastimage.FastImageView ivAfterDate,
        com.yz.fastimage.FastImageView ivBeforeDate,
        android.widget.LinearLayout llTabLayout,
        LayoutTeamStatisticsSummaryBinding statisticsContent,
        com.google.android.material.tabs.TabLayout tabLayout,
        android.widget.TextView tvChooseDate,
        android.widget.TextView tvTitle1,
        android.widget.FrameLayout viewPager,
        androidx.coordinatorlayout.widget.CoordinatorLayout waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.clDateChoose = clDateChoose;
        this.clStatisticsTitle = clStatisticsTitle;
        this.clStatisticsView = clStatisticsView;
        this.ivAfterDate = ivAfterDate;
        this.ivBeforeDate = ivBeforeDate;
        this.llTabLayout = llTabLayout;
        this.statisticsContent = statisticsContent;
        this.tabLayout = tabLayout;
        this.tvChooseDate = tvChooseDate;
        this.tvTitle1 = tvTitle1;
        this.viewPager = viewPager;
        this.waterView = waterView;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.TeamStatisticsRangeFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Supplies DataBindingUtil's default component, null unless set through setDefaultComponent,
     * and defers to the four-argument overload.
     */
    @NonNull
    public static FragmentTeamStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Reaches the two-argument overload, which inflates with no parent and without attaching.
     */
    @NonNull
    public static FragmentTeamStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTeamStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes root null and attachToRoot false, so the returned root has no parent.
        return ViewDataBinding.<FragmentTeamStatisticsRangeBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_range, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentTeamStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.<FragmentTeamStatisticsRangeBinding>inflateInternal(inflater, R.layout.fragment_team_statistics_range, root, attachToRoot, component);
    }
    /**
     * Binds an existing view tree inflated from fragment_team_statistics_range instead of
     * inflating again.
     */
    @NonNull
    public static FragmentTeamStatisticsRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentTeamStatisticsRangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id chooses the binding ViewDataBinding creates, and the cast narrows the
        // result to this class.
        return (FragmentTeamStatisticsRangeBinding)bind(component, view, R.layout.fragment_team_statistics_range);
    }
}
