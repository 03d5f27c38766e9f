/*
 * Exposes the day view's views, the custom CalendarDayTimelineView and the LinearLayouts,
 * TextViews and divider around it, with one bindable CalendarViewModel. The static factories
 * inflate or bind R.layout.fragment_calendar_day_timeline through the data binding library and
 * return its concrete subclass, whose constructor call fills each final field. The view model is
 * then supplied through setViewModel and read back by getViewModel.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.android.steadywork.R;
import com.android.steadywork.app.widget.calendar.CalendarDayTimelineView;

/** Base binding for fragment_calendar_day_timeline: the all-day bar (label column, chips) and the hour timeline. */
public abstract class FragmentCalendarDayTimelineBinding extends ViewDataBinding {
    /**
     * The timeline is the only custom view type here; every other field is a platform
     * LinearLayout, TextView or View.
     */
    @NonNull
    public final CalendarDayTimelineView dayTimeline;
    @NonNull
    public final LinearLayout llAllDayChips;
    @NonNull
    public final LinearLayout llAllDayContent;
    @NonNull
    public final LinearLayout llAllDayLabelCol;
    @NonNull
    public final LinearLayout llAllDaySection;
    @NonNull
    public final TextView tvAllDayLabel;
    @NonNull
    public final TextView tvAllDayToggle;
    @NonNull
    public final View viewAllDayDivider;
    /**
     * Shares the CalendarViewModel type with the month grid binding; it is null until a value is
     * stored.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.CalendarViewModel mViewModel;

    /**
     * Arguments arrive in the subclass's order and go unchanged into the final fields;
     * _localFieldCount is only forwarded.
     */
    public FragmentCalendarDayTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CalendarDayTimelineView dayTimeline, LinearLayout llAllDayChips, LinearLayout llAllDayContent,
        LinearLayout llAllDayLabelCol, LinearLayout llAllDaySection, TextView tvAllDayLabel,
        TextView tvAllDayToggle, View viewAllDayDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dayTimeline = dayTimeline;
        this.llAllDayChips = llAllDayChips;
        this.llAllDayContent = llAllDayContent;
        this.llAllDayLabelCol = llAllDayLabelCol;
        this.llAllDaySection = llAllDaySection;
        this.tvAllDayLabel = tvAllDayLabel;
        this.tvAllDayToggle = tvAllDayToggle;
        this.viewAllDayDivider = viewAllDayDivider;
    }

    /**
     * Abstract; the month grid's implementation of the same signature shows the pattern of storing
     * the field, setting a dirty bit, notifying and requesting a rebind.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.CalendarViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.CalendarViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Forwards with the default component; passing attachToRoot true adds the inflated tree to
     * root at once.
     */
    @NonNull
    public static FragmentCalendarDayTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent: the root returned is detached.
     */
    @NonNull
    public static FragmentCalendarDayTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCalendarDayTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Ends in inflateInternal with a null parent, tying this overload to
        // fragment_calendar_day_timeline.
        return ViewDataBinding.<FragmentCalendarDayTimelineBinding>inflateInternal(inflater, R.layout.fragment_calendar_day_timeline, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCalendarDayTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCalendarDayTimelineBinding>inflateInternal(inflater, R.layout.fragment_calendar_day_timeline, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCalendarDayTimelineBinding bind(@NonNull View view) {
        // Binds an existing root view of this layout using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCalendarDayTimelineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of fragment_calendar_day_timeline.
        return (FragmentCalendarDayTimelineBinding)bind(component, view, R.layout.fragment_calendar_day_timeline);
    }
}
