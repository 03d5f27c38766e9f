/*
 * Gives typed access to the views of the fragment_new_schedule_type layout, and holds three
 * bindable variables: a click proxy, an app-wide view model and a shared view model. The views are
 * stored as final fields. They cover containers, text labels, text inputs, switches, image views,
 * tag views, five RecyclerViews and one scroll container. An instance comes only from the static
 * inflate and bind methods, which name the layout resource and hand off to ViewDataBinding. The
 * abstract setters are implemented by the concrete subclass, which writes the protected variables,
 * while the getters here only read those fields back.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

/** Base binding for fragment_new_schedule_type (processed layout res/layout/fragment_new_schedule_type.xml). */
public abstract class FragmentNewScheduleTypeBinding extends ViewDataBinding {
    @NonNull
    public final FastImageView btnClear;
    @NonNull
    public final CommonButton btnCreate;
    @NonNull
    public final ConstraintLayout clAllDay;
    @NonNull
    public final ConstraintLayout clAllowAddMeetingRoom;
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
    public final ConstraintLayout clKnown;
    /**
     * Unlike the other cl fields, this one is a LinearLayout. Code that treats it as a
     * ConstraintLayout, for example by casting it, would fail.
     */
    @NonNull
    public final LinearLayout clMeetingRoom;
    @NonNull
    public final ConstraintLayout clMeetingRoomExpand;
    @NonNull
    public final ConstraintLayout clMeetingRoomHeader;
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
    public final ConstraintLayout clTimeZone;
    @NonNull
    public final ConstraintLayout clType;
    @NonNull
    public final ConstraintLayout constraintLayout4;
    @NonNull
    public final ColoredDotView dotView;
    /**
     * One of three EditText fields, with etSelectPlace and etTheme. No other view field in this
     * class is declared as EditText.
     */
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etSelectPlace;
    @NonNull
    public final EditText etTheme;
    /**
     * Declared as a ConstraintLayout like the cl fields, so it is one of 23 constructor parameters
     * of that type.
     */
    @NonNull
    public final ConstraintLayout homeLayout;
    /**
     * itemRightArrow0 through itemRightArrow7 share one type, and only the number tells them
     * apart. The constructor assigns each by position, so the argument order must stay in step
     * with these names.
     */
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
    public final FastImageView itemRightArrowTimeZone;
    @NonNull
    public final FastImageView ivAllCollapseArrow;
    /**
     * ThemeSwitchView is the type of four fields here: ivAllowAddMeetingRoom, ivEmailNotify,
     * ivIsBusy and switchAllDay. Three of them carry the iv prefix even though they are switches
     * rather than FastImageView fields.
     */
    @NonNull
    public final ThemeSwitchView ivAllowAddMeetingRoom;
    @NonNull
    public final FastImageView ivCreator;
    @NonNull
    public final ThemeSwitchView ivEmailNotify;
    @NonNull
    public final ThemeSwitchView ivIsBusy;
    @NonNull
    public final FastImageView ivMeetingRoomExpand;
    @NonNull
    public final ScheduleTitleTypeIconView ivTitleScheduleType;
    /**
     * First of five RecyclerView fields, running through rvNetFile. This class only stores them
     * and sets no adapter on any of them.
     */
    @NonNull
    public final RecyclerView rvFile;
    @NonNull
    public final RecyclerView rvKnownMember;
    @NonNull
    public final RecyclerView rvMeetingMember;
    @NonNull
    public final RecyclerView rvMeetingRoomList;
    @NonNull
    public final RecyclerView rvNetFile;
    @NonNull
    public final ThemeSwitchView switchAllDay;
    /**
     * A TagView, as is tvOrganizerCompany further down.
     */
    @NonNull
    public final TagView tagSelectCalendar;
    @NonNull
    public final FastImageView titleArrow1;
    @NonNull
    public final View topLine;
    @NonNull
    public final TextView tvAddFile;
    @NonNull
    public final TextView tvAllCollapse;
    @NonNull
    public final TextView tvAllDay;
    @NonNull
    public final TextView tvAllowAddMeetingRoom;
    @NonNull
    public final TextView tvBusy;
    /**
     * First of the fields typed as NoScaleTextView rather than TextView. Code that needs that
     * type's own members can use these fields without a cast, but it cannot use the plain TextView
     * fields beside them that way.
     */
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
    public final NoScaleTextView tvEndDate;
    @NonNull
    public final NoScaleTextView tvEndHourAndMinutes;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvIsBusy;
    @NonNull
    public final TextView tvKnown;
    @NonNull
    public final NoScaleTextView tvKnownMemberCount;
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
    /**
     * A TagView despite its tv prefix, so it must not be cast to or handled as a TextView.
     */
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
    public final NoScaleTextView tvSelectedTimeZone;
    @NonNull
    public final NoScaleTextView tvStartDate;
    @NonNull
    public final NoScaleTextView tvStartHourAndMinutes;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTimeZoneTitle;
    /**
     * The only NestedScrollView field in this binding.
     */
    @NonNull
    public final NestedScrollView waterView;
    /**
     * Null until setClick runs. It is protected so the concrete subclass's setter can store it,
     * and getClick returns it.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick mClick;
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;
    /**
     * Typed as NewScheduleShareViewModel, not the NewScheduleStateViewModel that
     * FragmentNewScheduleBinding holds. The two bindings' setViewModel methods therefore take
     * different types, and a view model from one cannot be passed to the other.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel mViewModel;

    /**
     * Parameters come in the same order as the field declarations, and each one is copied into the
     * field of the same name. Many share a type, such as 23 ConstraintLayout parameters and ten
     * FastImageView arrows. Swapping two arguments of one type therefore compiles but binds the
     * wrong view, so any caller must follow this exact order. The binding component, root view and
     * local field count go straight to ViewDataBinding.
     */
    public FragmentNewScheduleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FastImageView btnClear, CommonButton btnCreate, ConstraintLayout clAllDay,
        ConstraintLayout clAllowAddMeetingRoom, ConstraintLayout clBusy, ConstraintLayout clCalendar,
        ConstraintLayout clCollapse, ConstraintLayout clDuration, ConstraintLayout clEmailNotify,
        ConstraintLayout clEndTime, ConstraintLayout clFile, ConstraintLayout clIsBusy, ConstraintLayout clKnown,
        LinearLayout clMeetingRoom, ConstraintLayout clMeetingRoomExpand, ConstraintLayout clMeetingRoomHeader,
        ConstraintLayout clMember, ConstraintLayout clNotice, ConstraintLayout clPlace, ConstraintLayout clRepeat,
        ConstraintLayout clScheduleOrganizer, ConstraintLayout clStartTime, ConstraintLayout clTimeZone,
        ConstraintLayout clType, ConstraintLayout constraintLayout4, ColoredDotView dotView,
        EditText etDescription, EditText etSelectPlace, EditText etTheme, ConstraintLayout homeLayout,
        FastImageView itemRightArrow0, FastImageView itemRightArrow1, FastImageView itemRightArrow2,
        FastImageView itemRightArrow3, FastImageView itemRightArrow4, FastImageView itemRightArrow5,
        FastImageView itemRightArrow6, FastImageView itemRightArrow7, FastImageView itemRightArrowTimeZone,
        FastImageView ivAllCollapseArrow, ThemeSwitchView ivAllowAddMeetingRoom, FastImageView ivCreator,
        ThemeSwitchView ivEmailNotify, ThemeSwitchView ivIsBusy, FastImageView ivMeetingRoomExpand,
        ScheduleTitleTypeIconView ivTitleScheduleType, RecyclerView rvFile, RecyclerView rvKnownMember,
        RecyclerView rvMeetingMember, RecyclerView rvMeetingRoomList, RecyclerView rvNetFile,
        ThemeSwitchView switchAllDay, TagView tagSelectCalendar, FastImageView titleArrow1, View topLine,
        TextView tvAddFile, TextView tvAllCollapse, TextView tvAllDay, TextView tvAllowAddMeetingRoom,
        TextView tvBusy, NoScaleTextView tvBusyState, TextView tvCalendar, NoScaleTextView tvCalendarName,
        TextView tvCreatorTitle, NoScaleTextView tvDuration, TextView tvDurationTitle, TextView tvEmailNotify,
        NoScaleTextView tvEndDate, NoScaleTextView tvEndHourAndMinutes, TextView tvEndTime, TextView tvIsBusy,
        TextView tvKnown, NoScaleTextView tvKnownMemberCount, TextView tvMeetingRoom, TextView tvMember,
        NoScaleTextView tvMemberCount, TextView tvNotice, NoScaleTextView tvNoticeTime, TagView tvOrganizerCompany,
        NoScaleTextView tvOrganizerName, TextView tvPlace, TextView tvRepeat, NoScaleTextView tvRepeatTime,
        NoScaleTextView tvSelectMeetingRoom, NoScaleTextView tvSelectedTimeZone, NoScaleTextView tvStartDate,
        NoScaleTextView tvStartHourAndMinutes, TextView tvStartTime, TextView tvTimeZoneTitle,
        NestedScrollView waterView) {
        // Java requires the super call to come first, so no view field is set until the
        // ViewDataBinding part has its component, root and field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnCreate = btnCreate;
        this.clAllDay = clAllDay;
        this.clAllowAddMeetingRoom = clAllowAddMeetingRoom;
        this.clBusy = clBusy;
        this.clCalendar = clCalendar;
        this.clCollapse = clCollapse;
        this.clDuration = clDuration;
        this.clEmailNotify = clEmailNotify;
        this.clEndTime = clEndTime;
        this.clFile = clFile;
        this.clIsBusy = clIsBusy;
        this.clKnown = clKnown;
        this.clMeetingRoom = clMeetingRoom;
        this.clMeetingRoomExpand = clMeetingRoomExpand;
        this.clMeetingRoomHeader = clMeetingRoomHeader;
        this.clMember = clMember;
        this.clNotice = clNotice;
        this.clPlace = clPlace;
        this.clRepeat = clRepeat;
        this.clScheduleOrganizer = clScheduleOrganizer;
        this.clStartTime = clStartTime;
        this.clTimeZone = clTimeZone;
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
        this.itemRightArrowTimeZone = itemRightArrowTimeZone;
        this.ivAllCollapseArrow = ivAllCollapseArrow;
        this.ivAllowAddMeetingRoom = ivAllowAddMeetingRoom;
        this.ivCreator = ivCreator;
        this.ivEmailNotify = ivEmailNotify;
        this.ivIsBusy = ivIsBusy;
        this.ivMeetingRoomExpand = ivMeetingRoomExpand;
        this.ivTitleScheduleType = ivTitleScheduleType;
        this.rvFile = rvFile;
        this.rvKnownMember = rvKnownMember;
        this.rvMeetingMember = rvMeetingMember;
        this.rvMeetingRoomList = rvMeetingRoomList;
        this.rvNetFile = rvNetFile;
        this.switchAllDay = switchAllDay;
        this.tagSelectCalendar = tagSelectCalendar;
        this.titleArrow1 = titleArrow1;
        this.topLine = topLine;
        this.tvAddFile = tvAddFile;
        this.tvAllCollapse = tvAllCollapse;
        this.tvAllDay = tvAllDay;
        this.tvAllowAddMeetingRoom = tvAllowAddMeetingRoom;
        this.tvBusy = tvBusy;
        this.tvBusyState = tvBusyState;
        this.tvCalendar = tvCalendar;
        this.tvCalendarName = tvCalendarName;
        this.tvCreatorTitle = tvCreatorTitle;
        this.tvDuration = tvDuration;
        this.tvDurationTitle = tvDurationTitle;
        this.tvEmailNotify = tvEmailNotify;
        this.tvEndDate = tvEndDate;
        this.tvEndHourAndMinutes = tvEndHourAndMinutes;
        this.tvEndTime = tvEndTime;
        this.tvIsBusy = tvIsBusy;
        this.tvKnown = tvKnown;
        this.tvKnownMemberCount = tvKnownMemberCount;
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
        this.tvSelectedTimeZone = tvSelectedTimeZone;
        this.tvStartDate = tvStartDate;
        this.tvStartHourAndMinutes = tvStartHourAndMinutes;
        this.tvStartTime = tvStartTime;
        this.tvTimeZoneTitle = tvTimeZoneTitle;
        this.waterView = waterView;
    }

    /**
     * Abstract, so the concrete subclass decides how the value reaches mClick and the views.
     * getClick only reads that field, and gives null before the first call.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.type.ScheduleTypeFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract like setClick. After the subclass stores the value, getAppViewModel returns
     * whatever is in mAppViewModel.
     */
    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    /**
     * Takes the shared view model type held in mViewModel. Passing null is allowed by the
     * annotation, and getViewModel then returns null.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and forwards to the deprecated
        // four-argument overload. Callers of this overload do not name the deprecated one
        // themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the deprecated two-argument overload, which inflates with no parent. The
        // layout_ attributes of the layout's root get no parent to build layout params from.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false means the returned binding's root view is detached.
        // The caller must add it to a parent if it should be shown.
        return ViewDataBinding.<FragmentNewScheduleTypeBinding>inflateInternal(inflater, R.layout.fragment_new_schedule_type, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentNewScheduleTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root. With false, root only
        // supplies layout params. When root is null, attachToRoot has nothing to attach to.
        return ViewDataBinding.<FragmentNewScheduleTypeBinding>inflateInternal(inflater, R.layout.fragment_new_schedule_type, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentNewScheduleTypeBinding bind(@NonNull View view) {
        // For a view that already exists, such as one inflated elsewhere, this wraps it in this
        // binding type using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewScheduleTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from fragment_new_schedule_type, so its layout
        // maps to this binding type.
        return (FragmentNewScheduleTypeBinding)bind(component, view, R.layout.fragment_new_schedule_type);
    }
}
