/*
 * Holds a typed reference to each id-bearing view of the fragment_mine_statistics_range layout,
 * plus the range fragment's click handler as a bindable variable. A static inflate or bind call
 * produces the binding, and the subclass constructor chains into this one to store each view in a
 * final field. The handler is written through the abstract setClick and read through getClick. No
 * code here fills the counts, the chart or the tabs; they are only made reachable.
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
 * Base binding for fragment_mine_statistics_range. My statistics of a week or a month: the period chooser, the chart, the attendance and abnormal counts, the records.
 */
public abstract class FragmentMineStatisticsRangeBinding extends ViewDataBinding {
    /**
     * appbarlayout and ctl are the Material app bar and its collapsing toolbar. AppBarLayout
     * collapses in response to scrolling only when it is a direct child of a CoordinatorLayout.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbarlayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAbnormal;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAbnormalTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDateChoose;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clStatisticsView;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout5;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout ctl;
    /**
     * The previous and next arrows sit beside tvChooseDate; stepping the period and updating its
     * text are left to the code that uses these fields.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivAfterDate;
    @NonNull
    public final com.yz.fastimage.FastImageView ivBeforeDate;
    @NonNull
    public final android.widget.LinearLayout llTabLayout;
    /**
     * Despite its name, this field is a CoordinatorLayout, not a scroll view, so only
     * CoordinatorLayout methods can be called on it.
     */
    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout mScrollView;
    /**
     * The chart is the app's StatisticsView; callers use that class's own methods to feed it.
     */
    @NonNull
    public final com.android.steadywork.app.widget.calendar.StatisticsView statisticsView;
    /**
     * Nothing here links tabLayout to a pager. Since viewPager is a FrameLayout, TabLayout's
     * setupWithViewPager cannot take it, so tab changes must be handled through tabLayout's own
     * listeners.
     */
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    /**
     * Four abnormal values, tvAbnormal1 to tvAbnormal4, pair by number with tvAbnormalTitle1 to
     * tvAbnormalTitle4; keep the numbers matched when setting a value and its title.
     */
    @NonNull
    public final android.widget.TextView tvAbnormal1;
    @NonNull
    public final android.widget.TextView tvAbnormal2;
    @NonNull
    public final android.widget.TextView tvAbnormal3;
    @NonNull
    public final android.widget.TextView tvAbnormal4;
    @NonNull
    public final android.widget.TextView tvAbnormalTitle1;
    @NonNull
    public final android.widget.TextView tvAbnormalTitle2;
    @NonNull
    public final android.widget.TextView tvAbnormalTitle3;
    @NonNull
    public final android.widget.TextView tvAbnormalTitle4;
    /**
     * The single attendance value with its title, paired by the suffix 1 in the same way as the
     * abnormal pairs.
     */
    @NonNull
    public final android.widget.TextView tvAttendance1;
    @NonNull
    public final android.widget.TextView tvAttendanceTitle1;
    @NonNull
    public final android.widget.TextView tvChooseDate;
    @NonNull
    public final android.widget.TextView tvStatistics1;
    @NonNull
    public final android.widget.TextView tvStatistics2;
    @NonNull
    public final android.widget.TextView tvTitle1;
    @NonNull
    public final android.view.View viewDot1;
    @NonNull
    public final android.view.View viewDot2;
    /**
     * Despite its name, viewPager is a plain FrameLayout; content shown in it has to be placed as
     * child views or fragments by the caller.
     */
    @NonNull
    public final android.widget.FrameLayout viewPager;
    /**
     * Bindable handler field, assignable from subclasses and the same package; it is null until
     * set.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick mClick;

    /**
     * Views are positional and follow the alphabetical field order, so a new view must be inserted
     * at the same place here, among the fields and in the assignments.
     */
    protected FragmentMineStatisticsRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appbarlayout,
        androidx.constraintlayout.widget.ConstraintLayout clAbnormal,
        androidx.constraintlayout.widget.ConstraintLayout clAbnormalTitle,
        androidx.constraintlayout.widget.ConstraintLayout clDateChoose,
        androidx.constraintlayout.widget.ConstraintLayout clStatisticsView,
        androidx.constraintlayout.widget.ConstraintLayout constraintLayout5,
        com.google.android.material.appbar.CollapsingToolbarLayout ctl,
        com.yz.fastimage.FastImageView ivAfterDate,
        com.yz.fastimage.FastImageView ivBeforeDate,
        android.widget.LinearLayout llTabLayout,
        androidx.coordinatorlayout.widget.CoordinatorLayout mScrollView,
        com.android.steadywork.app.widget.calendar.StatisticsView statisticsView,
        com.google.android.material.tabs.TabLayout tabLayout,
        android.widget.TextView tvAbnormal1,
        android.widget.TextView tvAbnormal2,
        android.widget.TextView tvAbnormal3,
        android.widget.TextView tvAbnormal4,
        android.widget.TextView tvAbnormalTitle1,
        android.widget.TextView tvAbnormalTitle2,
        android.widget.TextView tvAbnormalTitle3,
        android.widget.TextView tvAbnormalTitle4,
        android.widget.TextView tvAttendance1,
        android.widget.TextView tvAttendanceTitle1,
        android.widget.TextView tvChooseDate,
        android.widget.TextView tvStatistics1,
        android.widget.TextView tvStatistics2,
        android.widget.TextView tvTitle1,
        android.view.View viewDot1,
        android.view.View viewDot2,
        android.widget.FrameLayout viewPager) {
        // Must run before any field assignment; _localFieldCount sizes the base class's table of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Stores each view as given; no null check runs, so the @NonNull marks rely on the caller.
        this.appbarlayout = appbarlayout;
        this.clAbnormal = clAbnormal;
        this.clAbnormalTitle = clAbnormalTitle;
        this.clDateChoose = clDateChoose;
        this.clStatisticsView = clStatisticsView;
        this.constraintLayout5 = constraintLayout5;
        this.ctl = ctl;
        this.ivAfterDate = ivAfterDate;
        this.ivBeforeDate = ivBeforeDate;
        this.llTabLayout = llTabLayout;
        this.mScrollView = mScrollView;
        this.statisticsView = statisticsView;
        this.tabLayout = tabLayout;
        this.tvAbnormal1 = tvAbnormal1;
        this.tvAbnormal2 = tvAbnormal2;
        this.tvAbnormal3 = tvAbnormal3;
        this.tvAbnormal4 = tvAbnormal4;
        this.tvAbnormalTitle1 = tvAbnormalTitle1;
        this.tvAbnormalTitle2 = tvAbnormalTitle2;
        this.tvAbnormalTitle3 = tvAbnormalTitle3;
        this.tvAbnormalTitle4 = tvAbnormalTitle4;
        this.tvAttendance1 = tvAttendance1;
        this.tvAttendanceTitle1 = tvAttendanceTitle1;
        this.tvChooseDate = tvChooseDate;
        this.tvStatistics1 = tvStatistics1;
        this.tvStatistics2 = tvStatistics2;
        this.tvTitle1 = tvTitle1;
        this.viewDot1 = viewDot1;
        this.viewDot2 = viewDot2;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by the concrete subclass; a null handler is allowed by the annotation.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick Click);

    @Nullable
    public com.android.steadywork.ui.fragment.workspace.MineStatisticsRangeFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Adds the default component and delegates; attachToRoot true with a non-null root adds the
     * view to root right away.
     */
    @NonNull
    public static FragmentMineStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the view is neither attached nor given parent layout parameters.
     */
    @NonNull
    public static FragmentMineStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineStatisticsRangeBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics_range, null, false, component);
    }
    /**
     * Final step for the overloads that take a root: inflateInternal inflates
     * R.layout.fragment_mine_statistics_range with the given root, attach flag and component.
     */
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineStatisticsRangeBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics_range, root, attachToRoot, component);
    }
    /**
     * For a view tree already inflated from this layout; the default component is used.
     */
    @NonNull
    public static FragmentMineStatisticsRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsRangeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view belongs to fragment_mine_statistics_range.
        return (FragmentMineStatisticsRangeBinding)bind(component, view, R.layout.fragment_mine_statistics_range);
    }
}
