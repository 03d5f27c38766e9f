/*
 * Holds a typed reference to each id-bearing view of the fragment_mine_statistics_day layout, plus
 * the day fragment's click handler as a bindable variable. A static inflate or bind call first
 * builds or adopts the view tree, then the concrete subclass's constructor chains into this one,
 * which stores every view in a final field. The handler can only be written through the abstract
 * setClick and read back through getClick. Nothing in this class assigns it, so it stays null
 * until a setter runs.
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
 * Base binding for fragment_mine_statistics_day. My statistics of one day: the month calendar, the day's rule and its two punches, the leave of the day.
 */
public abstract class FragmentMineStatisticsDayBinding extends ViewDataBinding {
    /**
     * Each of the two punch rows has its own views, told apart by the suffix 1 or 2: barrier,
     * detail container, method icon, method container and text, event row, event text and detail,
     * time and handle. Code that fills one row must use the fields with that row's suffix
     * throughout, or data from the first and second punch ends up mixed in one row.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierPunchContentEnd1;
    @NonNull
    public final androidx.constraintlayout.widget.Barrier barrierPunchContentEnd2;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references, so changing
     * calendarGroup's visibility shows or hides that whole set of calendar views at once.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group calendarGroup;
    @NonNull
    public final android.widget.LinearLayout centerLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clCalendarBottom;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDetail1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clDetail2;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clOneMonthCalendar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPunchContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPunchDetailContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clPunchTitleContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clWeekTitle;
    @NonNull
    public final com.kizitonwose.calendar.view.CalendarView exOneMonthCalendar;
    @NonNull
    public final com.yz.fastimage.FastImageView fastImageView4;
    @NonNull
    public final com.yz.fastimage.FastImageView ivArrow;
    @NonNull
    public final com.yz.fastimage.FastImageView ivPunchMethod1;
    @NonNull
    public final com.yz.fastimage.FastImageView ivPunchMethod2;
    @NonNull
    public final android.widget.LinearLayout llNoPunch;
    @NonNull
    public final android.widget.LinearLayout llPunchEventRow1;
    @NonNull
    public final android.widget.LinearLayout llPunchEventRow2;
    @NonNull
    public final android.widget.LinearLayout llPunchMethod1;
    @NonNull
    public final android.widget.LinearLayout llPunchMethod2;
    /**
     * Declared with the app's StatisticsScrollView type rather than a platform scroll view, so
     * that class's own methods can be called on this field without a cast.
     */
    @NonNull
    public final com.android.steadywork.app.widget.scrollView.StatisticsScrollView mScrollView;
    /**
     * No adapter is attached here; the holiday list gets its items only from whatever code sets
     * one on this field.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvHoliday;
    /**
     * The seven weekday labels follow the alphabetical order shared by all fields here, not week
     * order, and the constructor takes them in that same order.
     */
    @NonNull
    public final android.widget.TextView tvFri;
    /**
     * The two handle texts are typed as the app's NoScaleTextView, not TextView, unlike the other
     * texts in their rows.
     */
    @NonNull
    public final com.android.steadywork.app.widget.textView.NoScaleTextView tvHandle1;
    @NonNull
    public final com.android.steadywork.app.widget.textView.NoScaleTextView tvHandle2;
    @NonNull
    public final android.widget.TextView tvMon;
    @NonNull
    public final android.widget.TextView tvNoPunch;
    @NonNull
    public final android.widget.TextView tvPunchEvent1;
    @NonNull
    public final android.widget.TextView tvPunchEvent2;
    @NonNull
    public final android.widget.TextView tvPunchEventDetail1;
    @NonNull
    public final android.widget.TextView tvPunchEventDetail2;
    @NonNull
    public final android.widget.TextView tvPunchMethod1;
    @NonNull
    public final android.widget.TextView tvPunchMethod2;
    @NonNull
    public final android.widget.TextView tvPunchTime;
    @NonNull
    public final android.widget.TextView tvPunchTitle;
    @NonNull
    public final android.widget.TextView tvPunchType;
    @NonNull
    public final android.widget.TextView tvSat;
    @NonNull
    public final android.widget.TextView tvSun;
    @NonNull
    public final android.widget.TextView tvThu;
    @NonNull
    public final android.widget.TextView tvTime1;
    @NonNull
    public final android.widget.TextView tvTime2;
    @NonNull
    public final android.widget.TextView tvTue;
    @NonNull
    public final android.widget.TextView tvWed;
    @NonNull
    public final android.view.View view;
    @NonNull
    public final android.view.View view1;
    @NonNull
    public final android.view.View view2;
    @Bindable
    protected com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick mClick;

    /**
     * Views arrive positionally after _localFieldCount and follow the fields' alphabetical order.
     * Adding a view therefore means inserting it at the matching place in the field list, this
     * parameter list and the assignments.
     */
    protected FragmentMineStatisticsDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Barrier barrierPunchContentEnd1,
        androidx.constraintlayout.widget.Barrier barrierPunchContentEnd2,
        androidx.constraintlayout.widget.Group calendarGroup,
        android.widget.LinearLayout centerLayout,
        androidx.constraintlayout.widget.ConstraintLayout clCalendarBottom,
        androidx.constraintlayout.widget.ConstraintLayout clDetail1,
        androidx.constraintlayout.widget.ConstraintLayout clDetail2,
        androidx.constraintlayout.widget.ConstraintLayout clOneMonthCalendar,
        androidx.constraintlayout.widget.ConstraintLayout clPunchContainer,
        androidx.constraintlayout.widget.ConstraintLayout clPunchDetailContainer,
        androidx.constraintlayout.widget.ConstraintLayout clPunchTitleContainer,
        androidx.constraintlayout.widget.ConstraintLayout clWeekTitle,
        com.kizitonwose.calendar.view.CalendarView exOneMonthCalendar,
        com.yz.fastimage.FastImageView fastImageView4,
        com.yz.fastimage.FastImageView ivArrow,
        com.yz.fastimage.FastImageView ivPunchMethod1,
        com.yz.fastimage.FastImageView ivPunchMethod2,
        android.widget.LinearLayout llNoPunch,
        android.widget.LinearLayout llPunchEventRow1,
        android.widget.LinearLayout llPunchEventRow2,
        android.widget.LinearLayout llPunchMethod1,
        android.widget.LinearLayout llPunchMethod2,
        com.android.steadywork.app.widget.scrollView.StatisticsScrollView mScrollView,
        androidx.recyclerview.widget.RecyclerView rvHoliday,
        android.widget.TextView tvFri,
        com.android.steadywork.app.widget.textView.NoScaleTextView tvHandle1,
        com.android.steadywork.app.widget.textView.NoScaleTextView tvHandle2,
        android.widget.TextView tvMon,
        android.widget.TextView tvNoPunch,
        android.widget.TextView tvPunchEvent1,
        android.widget.TextView tvPunchEvent2,
        android.widget.TextView tvPunchEventDetail1,
        android.widget.TextView tvPunchEventDetail2,
        android.widget.TextView tvPunchMethod1,
        android.widget.TextView tvPunchMethod2,
        android.widget.TextView tvPunchTime,
        android.widget.TextView tvPunchTitle,
        android.widget.TextView tvPunchType,
        android.widget.TextView tvSat,
        android.widget.TextView tvSun,
        android.widget.TextView tvThu,
        android.widget.TextView tvTime1,
        android.widget.TextView tvTime2,
        android.widget.TextView tvTue,
        android.widget.TextView tvWed,
        android.view.View view,
        android.view.View view1,
        android.view.View view2) {
        // Must come first, as Java requires. The base class keeps the binding component and root
        // view, and uses _localFieldCount to size its table of observed local fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored exactly as passed, with no null check, so the @NonNull marks hold
        // only if every caller supplies a real view.
        this.barrierPunchContentEnd1 = barrierPunchContentEnd1;
        this.barrierPunchContentEnd2 = barrierPunchContentEnd2;
        this.calendarGroup = calendarGroup;
        this.centerLayout = centerLayout;
        this.clCalendarBottom = clCalendarBottom;
        this.clDetail1 = clDetail1;
        this.clDetail2 = clDetail2;
        this.clOneMonthCalendar = clOneMonthCalendar;
        this.clPunchContainer = clPunchContainer;
        this.clPunchDetailContainer = clPunchDetailContainer;
        this.clPunchTitleContainer = clPunchTitleContainer;
        this.clWeekTitle = clWeekTitle;
        this.exOneMonthCalendar = exOneMonthCalendar;
        this.fastImageView4 = fastImageView4;
        this.ivArrow = ivArrow;
        this.ivPunchMethod1 = ivPunchMethod1;
        this.ivPunchMethod2 = ivPunchMethod2;
        this.llNoPunch = llNoPunch;
        this.llPunchEventRow1 = llPunchEventRow1;
        this.llPunchEventRow2 = llPunchEventRow2;
        this.llPunchMethod1 = llPunchMethod1;
        this.llPunchMethod2 = llPunchMethod2;
        this.mScrollView = mScrollView;
        this.rvHoliday = rvHoliday;
        this.tvFri = tvFri;
        this.tvHandle1 = tvHandle1;
        this.tvHandle2 = tvHandle2;
        this.tvMon = tvMon;
        this.tvNoPunch = tvNoPunch;
        this.tvPunchEvent1 = tvPunchEvent1;
        this.tvPunchEvent2 = tvPunchEvent2;
        this.tvPunchEventDetail1 = tvPunchEventDetail1;
        this.tvPunchEventDetail2 = tvPunchEventDetail2;
        this.tvPunchMethod1 = tvPunchMethod1;
        this.tvPunchMethod2 = tvPunchMethod2;
        this.tvPunchTime = tvPunchTime;
        this.tvPunchTitle = tvPunchTitle;
        this.tvPunchType = tvPunchType;
        this.tvSat = tvSat;
        this.tvSun = tvSun;
        this.tvThu = tvThu;
        this.tvTime1 = tvTime1;
        this.tvTime2 = tvTime2;
        this.tvTue = tvTue;
        this.tvWed = tvWed;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    /**
     * Its body lives in the concrete subclass; the annotation allows null.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick Click);

    /**
     * Returns mClick as it currently stands, which is null until something assigns it.
     */
    @Nullable
    public com.android.steadywork.ui.fragment.workspace.MineStatisticsDayFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Supplies the default binding component and delegates to the four-argument overload. With
     * attachToRoot true and a non-null root, the inflated view is added to root; with false, root
     * only supplies layout parameters.
     */
    @NonNull
    public static FragmentMineStatisticsDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent through the two-argument overload, so the view gets no parent
     * layout parameters and is not attached; the caller must add getRoot() itself.
     */
    @NonNull
    public static FragmentMineStatisticsDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Calls inflateInternal with a null root and attachToRoot false, and passes the component
     * argument on unchanged.
     */
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineStatisticsDayBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics_day, null, false, component);
    }
    /**
     * Every inflate path ends either here or in the two-argument overload. Both call
     * inflateInternal with R.layout.fragment_mine_statistics_day, which inflates that layout and
     * returns its binding.
     */
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineStatisticsDayBinding>inflateInternal(inflater, R.layout.fragment_mine_statistics_day, root, attachToRoot, component);
    }
    /**
     * Wraps a view tree that was already inflated from this layout, using the default component.
     */
    @NonNull
    public static FragmentMineStatisticsDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMineStatisticsDayBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns an untyped binding, and the cast assumes the view came from
        // fragment_mine_statistics_day.
        return (FragmentMineStatisticsDayBinding)bind(component, view, R.layout.fragment_mine_statistics_day);
    }
}
