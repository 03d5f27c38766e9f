/*
 * Holds the views of the fragment_new_birthday_type layout and three bindable variables: the
 * birthday type fragment's click handler, the app-wide AppViewModel and the
 * NewScheduleShareViewModel. The static inflate and bind methods create the binding. The subclass
 * constructor stores every view in a final field, and each variable is written through its
 * abstract setter and read through its getter. No form handling happens here: text in the three
 * EditText fields, switch states and list contents are all read and written by the code that uses
 * the binding.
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

/** Base binding for fragment_new_birthday_type (processed layout res/layout/fragment_new_birthday_type.xml). */
public abstract class FragmentNewBirthdayTypeBinding extends ViewDataBinding {
    /**
     * btnClear is a FastImageView while btnCreate is the app's CommonButton, so the two buttons
     * expose different APIs.
     */
    @NonNull
    public final FastImageView btnClear;
    @NonNull
    public final CommonButton btnCreate;
    /**
     * The cl fields are the row containers of the form; hiding one of them hides its label, value
     * and arrow together, since they sit inside it.
     */
    @NonNull
    public final ConstraintLayout clBirthday;
    @NonNull
    public final ConstraintLayout clBirthday2;
    @NonNull
    public final ConstraintLayout clBusy;
    @NonNull
    public final ConstraintLayout clCalendar;
    @NonNull
    public final ConstraintLayout clCollapse;
    @NonNull
    public final ConstraintLayout clEmailNotify;
    @NonNull
    public final ConstraintLayout clFile;
    @NonNull
    public final ConstraintLayout clIsBusy;
    @NonNull
    public final ConstraintLayout clKnown;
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
    public final ConstraintLayout clType;
    @NonNull
    public final ConstraintLayout constraintLayout4;
    /**
     * ColoredDotView is the app's own widget; its color is set through that class.
     */
    @NonNull
    public final ColoredDotView dotView;
    /**
     * Description, place and theme are plain EditText fields, and no two-way expression is
     * declared here, so their text has to be read from these fields directly.
     */
    @NonNull
    public final EditText etDescription;
    @NonNull
    public final EditText etSelectPlace;
    @NonNull
    public final EditText etTheme;
    @NonNull
    public final ConstraintLayout homeLayout;
    /**
     * The right-arrow icons are numbered 0, 1, 2, 4, 5, 6 and 7, with no 3, plus two arrows for
     * the birthday rows; code that loops over them by number must skip the missing one.
     */
    @NonNull
    public final FastImageView itemRightArrow0;
    @NonNull
    public final FastImageView itemRightArrow1;
    @NonNull
    public final FastImageView itemRightArrow2;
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
    public final FastImageView itemRightArrowBirthday2;
    @NonNull
    public final FastImageView ivAllCollapseArrow;
    @NonNull
    public final FastImageView ivCreator;
    /**
     * The email-notify and busy switches use the app's ThemeSwitchView, not a platform switch, so
     * their state is read and set through that class.
     */
    @NonNull
    public final ThemeSwitchView ivEmailNotify;
    @NonNull
    public final ThemeSwitchView ivIsBusy;
    /**
     * Lunar and solar icons pair with tvLunarCalendarType and tvSolarCalendarType; switching
     * between the two calendar types is expected to update both pairs together.
     */
    @NonNull
    public final FastImageView ivLunarCalendar;
    @NonNull
    public final FastImageView ivSolarCalendar;
    @NonNull
    public final ScheduleTitleTypeIconView ivTitleScheduleType;
    /**
     * Four separate lists: local files, known members, meeting members and net files. None of them
     * gets an adapter here.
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
     * The selected calendar is shown with the app's TagView.
     */
    @NonNull
    public final TagView tagSelectCalendar;
    @NonNull
    public final FastImageView titleArrow1;
    @NonNull
    public final View topLine;
    @NonNull
    public final TextView tvAddFile;
    /**
     * Tapping tvAllCollapse pairs with the arrow ivAllCollapseArrow and the clCollapse container;
     * the binding only exposes them, without any collapse logic.
     */
    @NonNull
    public final TextView tvAllCollapse;
    @NonNull
    public final NoScaleTextView tvBirthday;
    @NonNull
    public final TextView tvBirthdayTitle;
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
    public final TextView tvEmailNotify;
    @NonNull
    public final TextView tvIsBusy;
    @NonNull
    public final TextView tvKnown;
    @NonNull
    public final NoScaleTextView tvKnownMemberCount;
    @NonNull
    public final NoScaleTextView tvLunarCalendarType;
    @NonNull
    public final TextView tvMember;
    @NonNull
    public final NoScaleTextView tvMemberCount;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final NoScaleTextView tvNoticeTime;
    /**
     * Despite its tv prefix, tvOrganizerCompany is a TagView, not a TextView, so TextView methods
     * are not available on it.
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
    public final NoScaleTextView tvSolarCalendarType;
    /**
     * The form scrolls inside this NestedScrollView; scrolling a row into view goes through this
     * field.
     */
    @NonNull
    public final NestedScrollView waterView;
    /**
     * The three bindable fields are independent and null until their setters run; they are
     * protected, so subclasses and the package can assign them.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick mClick;
    /**
     * mAppViewModel is the app-wide AppViewModel type, which sits beside the screen's own view
     * model rather than replacing it.
     */
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel mViewModel;

    /**
     * Views are passed positionally in the same alphabetical order as the fields, so adding or
     * removing a view means editing the field list, this signature and the assignments in step.
     */
    public FragmentNewBirthdayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FastImageView btnClear, CommonButton btnCreate, ConstraintLayout clBirthday, ConstraintLayout clBirthday2,
        ConstraintLayout clBusy, ConstraintLayout clCalendar, ConstraintLayout clCollapse,
        ConstraintLayout clEmailNotify, ConstraintLayout clFile, ConstraintLayout clIsBusy,
        ConstraintLayout clKnown, ConstraintLayout clMember, ConstraintLayout clNotice, ConstraintLayout clPlace,
        ConstraintLayout clRepeat, ConstraintLayout clScheduleOrganizer, ConstraintLayout clType,
        ConstraintLayout constraintLayout4, ColoredDotView dotView, EditText etDescription, EditText etSelectPlace,
        EditText etTheme, ConstraintLayout homeLayout, FastImageView itemRightArrow0,
        FastImageView itemRightArrow1, FastImageView itemRightArrow2, FastImageView itemRightArrow4,
        FastImageView itemRightArrow5, FastImageView itemRightArrow6, FastImageView itemRightArrow7,
        FastImageView itemRightArrowBirthday, FastImageView itemRightArrowBirthday2,
        FastImageView ivAllCollapseArrow, FastImageView ivCreator, ThemeSwitchView ivEmailNotify,
        ThemeSwitchView ivIsBusy, FastImageView ivLunarCalendar, FastImageView ivSolarCalendar,
        ScheduleTitleTypeIconView ivTitleScheduleType, RecyclerView rvFile, RecyclerView rvKnownMember,
        RecyclerView rvMeetingMember, RecyclerView rvNetFile, TagView tagSelectCalendar, FastImageView titleArrow1,
        View topLine, TextView tvAddFile, TextView tvAllCollapse, NoScaleTextView tvBirthday,
        TextView tvBirthdayTitle, TextView tvBusy, NoScaleTextView tvBusyState, TextView tvCalendar,
        NoScaleTextView tvCalendarName, TextView tvCreatorTitle, TextView tvEmailNotify, TextView tvIsBusy,
        TextView tvKnown, NoScaleTextView tvKnownMemberCount, NoScaleTextView tvLunarCalendarType,
        TextView tvMember, NoScaleTextView tvMemberCount, TextView tvNotice, NoScaleTextView tvNoticeTime,
        TagView tvOrganizerCompany, NoScaleTextView tvOrganizerName, TextView tvPlace, TextView tvRepeat,
        NoScaleTextView tvRepeatTime, NoScaleTextView tvSolarCalendarType, NestedScrollView waterView) {
        // Runs the base setup with component, root and observed-field count; Java requires it
        // before the field assignments.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is stored as given; no null check is made, so the @NonNull marks depend on the
        // caller passing every view.
        this.btnClear = btnClear;
        this.btnCreate = btnCreate;
        this.clBirthday = clBirthday;
        this.clBirthday2 = clBirthday2;
        this.clBusy = clBusy;
        this.clCalendar = clCalendar;
        this.clCollapse = clCollapse;
        this.clEmailNotify = clEmailNotify;
        this.clFile = clFile;
        this.clIsBusy = clIsBusy;
        this.clKnown = clKnown;
        this.clMember = clMember;
        this.clNotice = clNotice;
        this.clPlace = clPlace;
        this.clRepeat = clRepeat;
        this.clScheduleOrganizer = clScheduleOrganizer;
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
        this.itemRightArrow4 = itemRightArrow4;
        this.itemRightArrow5 = itemRightArrow5;
        this.itemRightArrow6 = itemRightArrow6;
        this.itemRightArrow7 = itemRightArrow7;
        this.itemRightArrowBirthday = itemRightArrowBirthday;
        this.itemRightArrowBirthday2 = itemRightArrowBirthday2;
        this.ivAllCollapseArrow = ivAllCollapseArrow;
        this.ivCreator = ivCreator;
        this.ivEmailNotify = ivEmailNotify;
        this.ivIsBusy = ivIsBusy;
        this.ivLunarCalendar = ivLunarCalendar;
        this.ivSolarCalendar = ivSolarCalendar;
        this.ivTitleScheduleType = ivTitleScheduleType;
        this.rvFile = rvFile;
        this.rvKnownMember = rvKnownMember;
        this.rvMeetingMember = rvMeetingMember;
        this.rvNetFile = rvNetFile;
        this.tagSelectCalendar = tagSelectCalendar;
        this.titleArrow1 = titleArrow1;
        this.topLine = topLine;
        this.tvAddFile = tvAddFile;
        this.tvAllCollapse = tvAllCollapse;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvBusy = tvBusy;
        this.tvBusyState = tvBusyState;
        this.tvCalendar = tvCalendar;
        this.tvCalendarName = tvCalendarName;
        this.tvCreatorTitle = tvCreatorTitle;
        this.tvEmailNotify = tvEmailNotify;
        this.tvIsBusy = tvIsBusy;
        this.tvKnown = tvKnown;
        this.tvKnownMemberCount = tvKnownMemberCount;
        this.tvLunarCalendarType = tvLunarCalendarType;
        this.tvMember = tvMember;
        this.tvMemberCount = tvMemberCount;
        this.tvNotice = tvNotice;
        this.tvNoticeTime = tvNoticeTime;
        this.tvOrganizerCompany = tvOrganizerCompany;
        this.tvOrganizerName = tvOrganizerName;
        this.tvPlace = tvPlace;
        this.tvRepeat = tvRepeat;
        this.tvRepeatTime = tvRepeatTime;
        this.tvSolarCalendarType = tvSolarCalendarType;
        this.waterView = waterView;
    }

    /**
     * Subclass-implemented; the annotation permits null.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.type.BirthdayTypeFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Lets the layout reach the app-wide view model; it is set separately from the screen view
     * model.
     */
    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    /**
     * Stores the screen's NewScheduleShareViewModel through the subclass; null is allowed.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel ViewModel);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.NewScheduleShareViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Adds the default component; with attachToRoot true and a non-null root, the view is attached
     * to root at once.
     */
    @NonNull
    public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Parentless inflation: the caller must attach getRoot() itself.
     */
    @NonNull
    public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentNewBirthdayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_birthday_type, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentNewBirthdayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal with R.layout.fragment_new_birthday_type is where the root-taking
        // overloads end.
        return ViewDataBinding.<FragmentNewBirthdayTypeBinding>inflateInternal(inflater, R.layout.fragment_new_birthday_type, root, attachToRoot, component);
    }
    /**
     * Wraps an already inflated tree of this layout with the default component.
     */
    @NonNull
    public static FragmentNewBirthdayTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentNewBirthdayTypeBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from fragment_new_birthday_type.
        return (FragmentNewBirthdayTypeBinding)bind(component, view, R.layout.fragment_new_birthday_type);
    }
}
