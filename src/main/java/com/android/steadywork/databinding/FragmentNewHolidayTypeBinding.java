/*
 * Holds typed references to the views of the fragment_new_holiday_type layout, plus three bindable
 * variables: a HolidayTypeFragment.ProxyClick handler, an AppViewModel and a
 * NewScheduleShareViewModel. Callers get an instance through the static inflate or bind methods.
 * These route to ViewDataBinding with the layout id R.layout.fragment_new_holiday_type, and use
 * DataBindingUtil.getDefaultComponent() when no component is given. The view fields are fixed by
 * the constructor and never change afterwards. The three variables are stored only through the
 * abstract setters, which a concrete subclass must implement, so views are usable right after
 * inflation but the getters return null until the matching setter has stored a value.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.android.steadywork.R;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.ThemeSwitchView;
import com.android.steadywork.app.widget.button.CommonButton;
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView;
import com.android.steadywork.app.widget.tagView.TagView;
import com.android.steadywork.app.widget.textView.NoScaleTextView;
import com.yz.fastimage.FastImageView;

/** Base binding for fragment_new_holiday_type (processed layout res/layout/fragment_new_holiday_type.xml). */
public abstract class FragmentNewHolidayTypeBinding extends ViewDataBinding {
    /**
     * Every view field below is public and final, assigned exactly once in the constructor from
     * the argument of the same name, so code reads the view directly from the field instead of
     * looking it up by id.
     */
    @NonNull
    public final FastImageView btnClear;
    @NonNull
    public final CommonButton btnCreate;
    @NonNull
    public final ConstraintLayout clAllDay;
    @NonNull
    public final ConstraintLayout clBusy;
    @NonNull
    public final ConstraintLayout clCalendar;
    @NonNull
    public final ConstraintLayout clCollapse;
    @NonNull
    public final ConstraintLayout clDuration;
    @NonNull
    public final ConstraintLayout clEmailNotify;
    @NonNull
    public final ConstraintLayout clEndTime;
    @NonNull
    public final ConstraintLayout clFile;
    @NonNull
    public final ConstraintLayout clIsBusy;
    @NonNull
    public final ConstraintLayout clIsWork;
    @NonNull
    public final ConstraintLayout clKnown;
    @NonNull
    public final ConstraintLayout clMeetingRoom;
    @NonNull
    public final ConstraintLayout clMember;
    @NonNull
    public final ConstraintLayout clNotice;
    @NonNull
    public final ConstraintLayout clPlace;
    @NonNull
    public final ConstraintLayout clRepeat;
    @NonNull
    public final ConstraintLayout clScheduleOrganizer;
    @NonNull
    public final ConstraintLayout clStartTime;
    @NonNull
    public final ConstraintLayout clType;
    @NonNull
    public final ConstraintLayout constraintLayout4;
    @NonNull
    public final ColoredDotView dotView;
    /**
     * etDescription, etSelectPlace and etTheme are plain EditText fields; this class only holds
     * the references, so their current text is read with getText() and any syncing with mViewModel
     * happens outside this class.
     */
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etSelectPlace;
    @NonNull
    public final EditText etTheme;
    @NonNull
    public final ConstraintLayout homeLayout;
    @NonNull
    public final FastImageView itemRightArrow0;
    @NonNull
    public final FastImageView itemRightArrow1;
    @NonNull
    public final FastImageView itemRightArrow2;
    @NonNull
    public final FastImageView itemRightArrow3;
    @NonNull
    public final FastImageView itemRightArrow4;
    @NonNull
    public final FastImageView itemRightArrow5;
    @NonNull
    public final FastImageView itemRightArrow6;
    @NonNull
    public final FastImageView itemRightArrow7;
    @NonNull
    public final FastImageView itemRightArrowBirthday;
    @NonNull
    public final FastImageView ivAllCollapseArrow;
    @NonNull
    public final FastImageView ivCreator;
    @NonNull
    public final ThemeSwitchView ivEmailNotify;
    @NonNull
    public final FastImageView ivHolidayRest;
    @NonNull
    public final FastImageView ivHolidayWork;
    @NonNull
    public final ThemeSwitchView ivIsBusy;
    @NonNull
    public final ScheduleTitleTypeIconView ivTitleScheduleType;
    /**
     * rvFile, rvKnownMember, rvMeetingMember and rvNetFile are RecyclerViews with no adapter or
     * layout manager set here; a RecyclerView lays out no rows until both are supplied.
     */
    @NonNull
    public final RecyclerView rvFile;
    @NonNull
    public final RecyclerView rvKnownMember;
    @NonNull
    public final RecyclerView rvMeetingMember;
    @NonNull
    public final RecyclerView rvNetFile;
    /**
     * switchAllDay, like ivEmailNotify and ivIsBusy, is a ThemeSwitchView whose state is neither
     * read nor set anywhere in this class.
     */
    @NonNull
    public final ThemeSwitchView switchAllDay;
    @NonNull
    public final TagView tagSelectCalendar;
    @NonNull
    public final FastImageView titleArrow1;
    /**
     * topLine is typed as a bare View, so only generic View operations such as visibility or
     * background changes apply to it.
     */
    @NonNull
    public final View topLine;
    @NonNull
    public final TextView tvAddFile;
    @NonNull
    public final TextView tvAllCollapse;
    @NonNull
    public final TextView tvAllDay;
    @NonNull
    public final TextView tvBusy;
    @NonNull
    public final NoScaleTextView tvBusyState;
    @NonNull
    public final TextView tvCalendar;
    @NonNull
    public final NoScaleTextView tvCalendarName;
    @NonNull
    public final TextView tvCreatorTitle;
    @NonNull
    public final NoScaleTextView tvDuration;
    @NonNull
    public final TextView tvDurationTitle;
    @NonNull
    public final TextView tvEmailNotify;
    @NonNull
    public final NoScaleTextView tvEndAmPm;
    @NonNull
    public final NoScaleTextView tvEndDate;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final NoScaleTextView tvHolidayRest;
    @NonNull
    public final TextView tvHolidayTitle;
    @NonNull
    public final NoScaleTextView tvHolidayWork;
    @NonNull
    public final TextView tvIsBusy;
    @NonNull
    public final TextView tvKnown;
    @NonNull
    public final NoScaleTextView tvKnownMemberCount;
    @NonNull
    public final TagView tvMeetingCompany;
    @NonNull
    public final TextView tvMeetingRoom;
    @NonNull
    public final TextView tvMember;
    @NonNull
    public final NoScaleTextView tvMemberCount;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final NoScaleTextView tvNoticeTime;
    @NonNull
    public final TagView tvOrganizerCompany;
    @NonNull
    public final NoScaleTextView tvOrganizerName;
    @NonNull
    public final TextView tvPlace;
    @NonNull
    public final TextView tvRepeat;
    @NonNull
    public final NoScaleTextView tvRepeatTime;
    @NonNull
    public final NoScaleTextView tvSelectMeetingRoom;
    @NonNull
    public final NoScaleTextView tvStartAmPm;
    @NonNull
    public final NoScaleTextView tvStartDate;
    @NonNull
    public final TextView tvStartTime;
    /**
     * waterView is the only NestedScrollView field, so programmatic scrolling of this layout, for
     * example with smoothScrollTo, goes through this reference.
     */
    @NonNull
    public final NestedScrollView waterView;
    /**
     * Nothing in this class assigns the click handler, so it stays null unless a subclass writes
     * it, for example from its setClick implementation; being protected, only this class and
     * subclasses can reach it.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick mClick;
    /**
     * App-wide view model, written only outside this class; getAppViewModel returns whatever was
     * last stored, or null.
     */
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;
    /**
     * The meeting-type binding declares a field of this same NewScheduleShareViewModel type, so
     * one instance can be handed to both bindings.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel mViewModel;

    /**
     * Arguments are positional and many share a type (eight numbered itemRightArrow
     * FastImageViews, many ConstraintLayouts and TextViews), so swapping two of them still
     * compiles but binds the wrong view; the order must match the parameter list exactly.
     */
    public FragmentNewHolidayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FastImageView btnClear, CommonButton btnCreate, ConstraintLayout clAllDay, ConstraintLayout clBusy,
        ConstraintLayout clCalendar, ConstraintLayout clCollapse, ConstraintLayout clDuration,
        ConstraintLayout clEmailNotify, ConstraintLayout clEndTime, ConstraintLayout clFile,
        ConstraintLayout clIsBusy, ConstraintLayout clIsWork, ConstraintLayout clKnown,
        ConstraintLayout clMeetingRoom, ConstraintLayout clMember, ConstraintLayout clNotice,
        ConstraintLayout clPlace, ConstraintLayout clRepeat, ConstraintLayout clScheduleOrganizer,
        ConstraintLayout clStartTime, ConstraintLayout clType, ConstraintLayout constraintLayout4,
        ColoredDotView dotView, EditText etDescription, EditText etSelectPlace, EditText etTheme,
        ConstraintLayout homeLayout, FastImageView itemRightArrow0, FastImageView itemRightArrow1,
        FastImageView itemRightArrow2, FastImageView itemRightArrow3, FastImageView itemRightArrow4,
        FastImageView itemRightArrow5, FastImageView itemRightArrow6, FastImageView itemRightArrow7,
        FastImageView itemRightArrowBirthday, FastImageView ivAllCollapseArrow, FastImageView ivCreator,
        ThemeSwitchView ivEmailNotify, FastImageView ivHolidayRest, FastImageView ivHolidayWork,
        ThemeSwitchView ivIsBusy, ScheduleTitleTypeIconView ivTitleScheduleType, RecyclerView rvFile,
        RecyclerView rvKnownMember, RecyclerView rvMeetingMember, RecyclerView rvNetFile,
        ThemeSwitchView switchAllDay, TagView tagSelectCalendar, FastImageView titleArrow1, View topLine,
        TextView tvAddFile, TextView tvAllCollapse, TextView tvAllDay, TextView tvBusy,
        NoScaleTextView tvBusyState, TextView tvCalendar, NoScaleTextView tvCalendarName, TextView tvCreatorTitle,
        NoScaleTextView tvDuration, TextView tvDurationTitle, TextView tvEmailNotify, NoScaleTextView tvEndAmPm,
        NoScaleTextView tvEndDate, TextView tvEndTime, NoScaleTextView tvHolidayRest, TextView tvHolidayTitle,
        NoScaleTextView tvHolidayWork, TextView tvIsBusy, TextView tvKnown, NoScaleTextView tvKnownMemberCount,
        TagView tvMeetingCompany, TextView tvMeetingRoom, TextView tvMember, NoScaleTextView tvMemberCount,
        TextView tvNotice, NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany,
        NoScaleTextView tvOrganizerName, TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime,
        NoScaleTextView tvSelectMeetingRoom, NoScaleTextView tvStartAmPm, NoScaleTextView tvStartDate,
        TextView tvStartTime, NestedScrollView waterView) {
        // Java requires the super call first; it hands over the binding component, the root view
        // and _localFieldCount, the number of observable fields the base class tracks for this
        // binding, before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // The @NonNull annotations on the fields are a precondition on the caller: these
        // assignments copy the arguments as given.
        this.btnClear = btnClear;
        this.btnCreate = btnCreate;
        this.clAllDay = clAllDay;
        this.clBusy = clBusy;
        this.clCalendar = clCalendar;
        this.clCollapse = clCollapse;
        this.clDuration = clDuration;
        this.clEmailNotify = clEmailNotify;
        this.clEndTime = clEndTime;
        this.clFile = clFile;
        this.clIsBusy = clIsBusy;
        this.clIsWork = clIsWork;
        this.clKnown = clKnown;
        this.clMeetingRoom = clMeetingRoom;
        this.clMember = clMember;
        this.clNotice = clNotice;
        this.clPlace = clPlace;
        this.clRepeat = clRepeat;
        this.clScheduleOrganizer = clScheduleOrganizer;
        this.clStartTime = clStartTime;
        this.clType = clType;
        this.constraintLayout4 = constraintLayout4;
        this.dotView = dotView;
        this.etDescription = etDescription;
        this.etSelectPlace = etSelectPlace;
        this.etTheme = etTheme;
        this.homeLayout = homeLayout;
        this.itemRightArrow0 = itemRightArrow0;
        this.itemRightArrow1 = itemRightArrow1;
        this.itemRightArrow2 = itemRightArrow2;
        this.itemRightArrow3 = itemRightArrow3;
        this.itemRightArrow4 = itemRightArrow4;
        this.itemRightArrow5 = itemRightArrow5;
        this.itemRightArrow6 = itemRightArrow6;
        this.itemRightArrow7 = itemRightArrow7;
        this.itemRightArrowBirthday = itemRightArrowBirthday;
        this.ivAllCollapseArrow = ivAllCollapseArrow;
        this.ivCreator = ivCreator;
        this.ivEmailNotify = ivEmailNotify;
        this.ivHolidayRest = ivHolidayRest;
        this.ivHolidayWork = ivHolidayWork;
        this.ivIsBusy = ivIsBusy;
        this.ivTitleScheduleType = ivTitleScheduleType;
        this.rvFile = rvFile;
        this.rvKnownMember = rvKnownMember;
        this.rvMeetingMember = rvMeetingMember;
        this.rvNetFile = rvNetFile;
        this.switchAllDay = switchAllDay;
        this.tagSelectCalendar = tagSelectCalendar;
        this.titleArrow1 = titleArrow1;
        this.topLine = topLine;
        this.tvAddFile = tvAddFile;
        this.tvAllCollapse = tvAllCollapse;
        this.tvAllDay = tvAllDay;
        this.tvBusy = tvBusy;
        this.tvBusyState = tvBusyState;
        this.tvCalendar = tvCalendar;
        this.tvCalendarName = tvCalendarName;
        this.tvCreatorTitle = tvCreatorTitle;
        this.tvDuration = tvDuration;
        this.tvDurationTitle = tvDurationTitle;
        this.tvEmailNotify = tvEmailNotify;
        this.tvEndAmPm = tvEndAmPm;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvHolidayRest = tvHolidayRest;
        this.tvHolidayTitle = tvHolidayTitle;
        this.tvHolidayWork = tvHolidayWork;
        this.tvIsBusy = tvIsBusy;
        this.tvKnown = tvKnown;
        this.tvKnownMemberCount = tvKnownMemberCount;
        this.tvMeetingCompany = tvMeetingCompany;
        this.tvMeetingRoom = tvMeetingRoom;
        this.tvMember = tvMember;
        this.tvMemberCount = tvMemberCount;
        this.tvNotice = tvNotice;
        this.tvNoticeTime = tvNoticeTime;
        this.tvOrganizerCompany = tvOrganizerCompany;
        this.tvOrganizerName = tvOrganizerName;
        this.tvPlace = tvPlace;
        this.tvRepeat = tvRepeat;
        this.tvRepeatTime = tvRepeatTime;
        this.tvSelectMeetingRoom = tvSelectMeetingRoom;
        this.tvStartAmPm = tvStartAmPm;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.waterView = waterView;
    }

    /**
     * Abstract, so storing the handler and refreshing any bound views happen in the concrete
     * subclass; the annotation allows null as an argument.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.type.HolidayTypeFragment.ProxyClick getClick() {
        return mClick;
    }

    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    public abstract void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewHolidayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_holiday_type, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentNewHolidayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewHolidayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_holiday_type, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewHolidayTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewHolidayTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to a FragmentNewHolidayTypeBinding subclass; a
        // binding of any other class would throw ClassCastException here.
        return (FragmentNewHolidayTypeBinding)bind(component, view, R.layout.fragment_new_holiday_type);
    }
}
