/*
 * Exposes the month view's two views, the weekday title row and a CalendarView, plus a bindable
 * CalendarViewModel. FragmentCalendarMonthGridBindingImpl in this package is the subclass that
 * fills them and binds the model. The static factories resolve
 * R.layout.fragment_calendar_month_grid through the data binding library.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.steadywork.R;
import com.kizitonwose.calendar.view.CalendarView;

/** Base binding for fragment_calendar_month_grid: the weekday titles and the paged month calendar. */
public abstract class FragmentCalendarMonthGridBinding extends ViewDataBinding {
    /**
     * FragmentCalendarMonthGridBindingImpl casts every child of this row to TextView when
     * recolouring, so each child must be a TextView.
     */
    @NonNull
    public final LinearLayout llWeekTitle;
    @NonNull
    public final CalendarView monthCalendar;
    /**
     * Written by the Impl's setViewModel before it marks the 0x2 bit and requests a rebind;
     * executeBindings reads it once per pass.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.CalendarViewModel mViewModel;

    /**
     * Only two views: the Impl passes bindings[1] and bindings[2] here and keeps its root layout
     * separately.
     */
    public FragmentCalendarMonthGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llWeekTitle, CalendarView monthCalendar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llWeekTitle = llWeekTitle;
        this.monthCalendar = monthCalendar;
    }

    /**
     * See the Impl: storing a model also re-registers for its theme LiveData on the next pass.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.CalendarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default component, then the four-argument overload.
     */
    @NonNull
    public static FragmentCalendarMonthGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCalendarMonthGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCalendarMonthGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent, not attached; the caller adds getRoot().
        return ViewDataBinding.<FragmentCalendarMonthGridBinding>inflateInternal(inflater, R.layout.fragment_calendar_month_grid, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCalendarMonthGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCalendarMonthGridBinding>inflateInternal(inflater, R.layout.fragment_calendar_month_grid, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCalendarMonthGridBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCalendarMonthGridBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view being this layout's root.
        return (FragmentCalendarMonthGridBinding)bind(component, view, R.layout.fragment_calendar_month_grid);
    }
}
