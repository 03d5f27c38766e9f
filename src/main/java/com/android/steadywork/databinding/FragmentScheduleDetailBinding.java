/*
 * Holds typed, non-null references to the views of fragment_schedule_detail, plus three bindable
 * variables: the ScheduleDetailFragment click proxy, an AppViewModel and a
 * ScheduleDetailViewModel. The views are declared in alphabetical order of their ids. The class
 * only stores them and never configures, fills or wires any of them. A caller obtains an instance
 * through inflate or bind, which hand the found views to the constructor. It then sets the three
 * variables through abstract setters that a concrete subclass implements, and the getters only
 * return what was last stored.
 */
package com.android.steadywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.android.steadywork.R;
import com.android.steadywork.app.widget.ColoredDotView;
import com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView;
import com.android.steadywork.app.widget.tagView.TagView;
import com.yz.fastimage.FastIconBackgroundImageView;
import com.yz.fastimage.FastImageView;

/** Base binding for fragment_schedule_detail (processed layout res/layout/fragment_schedule_detail.xml). */
public abstract class FragmentScheduleDetailBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier draws nothing. It sits at the outermost edge of the views it
     * references, so views constrained to it move when any of those views grows or shrinks.
     */
    @NonNull
    public final Barrier barrier;
    /**
     * Every cl field, from clBirthday through clTodoMenu, is a ConstraintLayout, and therefore a
     * ViewGroup. Setting one to GONE hides all its children in one step and frees its space.
     */
    @NonNull
    public final ConstraintLayout clBirthday;
    @NonNull
    public final ConstraintLayout clBusyState;
    @NonNull
    public final ConstraintLayout clFoldMore;
    @NonNull
    public final ConstraintLayout clHaveDelete;
    @NonNull
    public final ConstraintLayout clJoinMeeting;
    @NonNull
    public final ConstraintLayout clKnownMembers;
    @NonNull
    public final ConstraintLayout clMembers;
    @NonNull
    public final ConstraintLayout clMenu;
    @NonNull
    public final ConstraintLayout clScheduleBody;
    @NonNull
    public final ConstraintLayout clScheduleCalendar;
    @NonNull
    public final ConstraintLayout clScheduleCreator;
    @NonNull
    public final ConstraintLayout clScheduleDescription;
    @NonNull
    public final ConstraintLayout clScheduleFile;
    @NonNull
    public final ConstraintLayout clScheduleHeader;
    @NonNull
    public final ConstraintLayout clScheduleInfo;
    @NonNull
    public final ConstraintLayout clScheduleNotice;
    @NonNull
    public final ConstraintLayout clScheduleOrganizer;
    @NonNull
    public final ConstraintLayout clTodoMenu;
    /**
     * Also a ConstraintLayout; its id is used as it stands.
     */
    @NonNull
    public final ConstraintLayout constraintLayout7;
    /**
     * A custom ColoredDotView from the app's widget package; this class sets no colour or state on
     * it.
     */
    @NonNull
    public final ColoredDotView dotView;
    /**
     * The arrow fields come in string order of their ids, 1, 10, 2, 3, 4, not numeric order. There
     * are no fields numbered 5 to 9.
     */
    @NonNull
    public final FastImageView itemRightArrow1;
    @NonNull
    public final FastImageView itemRightArrow10;
    @NonNull
    public final FastImageView itemRightArrow2;
    @NonNull
    public final FastImageView itemRightArrow3;
    @NonNull
    public final FastImageView itemRightArrow4;
    @NonNull
    public final FastImageView ivAccept;
    @NonNull
    public final FastImageView ivAddMeetingRoom;
    /**
     * A FastIconBackgroundImageView rather than a FastImageView, as are ivBusy, ivMeetingJoin and
     * ivNotice. Code that treats icon fields alike must allow for both types.
     */
    @NonNull
    public final FastIconBackgroundImageView ivBirthday;
    @NonNull
    public final FastIconBackgroundImageView ivBusy;
    @NonNull
    public final FastImageView ivComplete;
    @NonNull
    public final FastImageView ivCreator;
    @NonNull
    public final FastImageView ivCreatorState;
    @NonNull
    public final FastImageView ivDelete;
    @NonNull
    public final FastImageView ivFoldMoreArrow;
    @NonNull
    public final FastImageView ivIncomplete;
    @NonNull
    public final FastImageView ivLocationIcon;
    @NonNull
    public final FastIconBackgroundImageView ivMeetingJoin;
    @NonNull
    public final FastImageView ivMinutesEmpty;
    @NonNull
    public final FastIconBackgroundImageView ivNotice;
    @NonNull
    public final FastImageView ivOrganizer;
    @NonNull
    public final FastImageView ivOrganizerState;
    @NonNull
    public final FastImageView ivRefuse;
    @NonNull
    public final FastImageView ivRepeatIcon;
    @NonNull
    public final FastImageView ivRoomIcon;
    @NonNull
    public final FastImageView ivScheduleFile;
    /**
     * A ScheduleTitleTypeIconView, the only field of that type in this binding.
     */
    @NonNull
    public final ScheduleTitleTypeIconView ivScheduleTitleIcon;
    @NonNull
    public final FastImageView ivTimeIcon;
    /**
     * Together with title, rightIcon, rightShareIcon and statusBar, it is a direct field here,
     * since titleLayout is a plain ConstraintLayout.
     */
    @NonNull
    public final FastImageView leftIcon;
    @NonNull
    public final LinearLayout ll1;
    @NonNull
    public final LinearLayout ll2;
    @NonNull
    public final LinearLayout llCompleted;
    @NonNull
    public final LinearLayout llIncomplete;
    /**
     * A LinearLayout holding rows; with GONE on a child row, the remaining rows close the gap,
     * which INVISIBLE would not do.
     */
    @NonNull
    public final LinearLayout llInfoRows;
    @NonNull
    public final LinearLayout llMeetingMinutes;
    @NonNull
    public final LinearLayout llMinutesActions;
    @NonNull
    public final LinearLayout llMinutesEmpty;
    @NonNull
    public final LinearLayout llMinutesInfo;
    @NonNull
    public final LinearLayout llMoreInfo;
    /**
     * The four llRow fields are LinearLayouts, so hiding one affects only that row and leaves the
     * rest of llInfoRows as it is.
     */
    @NonNull
    public final LinearLayout llRowLocation;
    @NonNull
    public final LinearLayout llRowRepeat;
    @NonNull
    public final LinearLayout llRowRoom;
    @NonNull
    public final LinearLayout llRowTime;
    @NonNull
    public final FastImageView rightIcon;
    @NonNull
    public final FastImageView rightShareIcon;
    /**
     * A ConstraintLayout like the cl fields, despite its rl prefix.
     */
    @NonNull
    public final ConstraintLayout rlRoot;
    /**
     * This class gives none of the five RecyclerViews an adapter, so each shows no items until the
     * caller attaches one.
     */
    @NonNull
    public final RecyclerView rvFile;
    @NonNull
    public final RecyclerView rvFoldMoreIcons;
    @NonNull
    public final RecyclerView rvKnownMeetingMember;
    @NonNull
    public final RecyclerView rvMeetingMember;
    @NonNull
    public final RecyclerView rvMeetingRooms;
    /**
     * A plain View with no behaviour here; its size comes from the layout or from the caller.
     */
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView title;
    /**
     * A ConstraintLayout, not an included LayoutTitleBinding as in the punch bindings, so the
     * title bar is reached through this binding's own fields.
     */
    @NonNull
    public final ConstraintLayout titleLayout;
    @NonNull
    public final TextView tvAccept;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvBirthdayTitle;
    @NonNull
    public final TextView tvBusyState;
    @NonNull
    public final TextView tvBusyStateTitle;
    /**
     * A TagView, not a TextView, as are tvCreatorCompany and tvOrganizerCompany. TextView methods
     * cannot be assumed on these without knowing TagView's type.
     */
    @NonNull
    public final TagView tvCalendarCompanyTag;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TagView tvCreatorCompany;
    @NonNull
    public final TextView tvCreatorName;
    @NonNull
    public final TextView tvCreatorTitle;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvIncomplete;
    @NonNull
    public final TextView tvJoinMeetingTitle;
    @NonNull
    public final TextView tvKnownMember;
    @NonNull
    public final TextView tvKnownMemberCount;
    @NonNull
    public final TextView tvMeetingRoomEmptyHint;
    @NonNull
    public final TextView tvMeetingState;
    @NonNull
    public final TextView tvMember;
    @NonNull
    public final TextView tvMemberCount;
    @NonNull
    public final TextView tvMinutesAction;
    @NonNull
    public final TextView tvMinutesPermissionSetting;
    @NonNull
    public final TextView tvMinutesStatusTag;
    @NonNull
    public final TextView tvMinutesTitle;
    @NonNull
    public final TextView tvMinutesUpdateTime;
    @NonNull
    public final TextView tvMinutesUpdater;
    @NonNull
    public final TagView tvOrganizerCompany;
    @NonNull
    public final TextView tvOrganizerName;
    @NonNull
    public final TextView tvOrganizerTitle;
    @NonNull
    public final TextView tvRefuse;
    @NonNull
    public final TextView tvRepeatLabel;
    @NonNull
    public final TextView tvScheduleCalendar;
    @NonNull
    public final TextView tvScheduleCalendarTitle;
    @NonNull
    public final TextView tvScheduleDescription;
    @NonNull
    public final TextView tvScheduleFileTitle;
    @NonNull
    public final TextView tvScheduleNotice;
    @NonNull
    public final TextView tvScheduleNoticeTitle;
    @NonNull
    public final TextView tvSchedulePlace;
    @NonNull
    public final TextView tvScheduleRepeat;
    @NonNull
    public final TextView tvScheduleTime;
    @NonNull
    public final TextView tvScheduleTitle;
    /**
     * The v fields are plain Views, so only generic View properties such as visibility apply to
     * them without a cast.
     */
    @NonNull
    public final View vDividerCreator;
    @NonNull
    public final View vDividerKnown;
    @NonNull
    public final View vDividerMembers;
    @NonNull
    public final View vDividerOrganizer;
    @NonNull
    public final View vMenuTopDivider;
    /**
     * A NestedScrollView here, while the punch apply binding's waterView is a plain View, so the
     * shared name says nothing about the type.
     */
    @NonNull
    public final NestedScrollView waterView;
    /**
     * Null until setClick; like the other two variables, it is assigned only by the concrete
     * subclass.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick mClick;
    /**
     * Independent of mViewModel: setting one variable leaves the other unchanged, so each must be
     * set on its own.
     */
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;
    /**
     * Null until setViewModel stores a ScheduleDetailViewModel.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.ScheduleDetailViewModel mViewModel;

    /**
     * Public, but the class is abstract, so this runs only through a subclass constructor. The
     * parameters are positional and many share a type, such as ConstraintLayout or TextView, so a
     * swapped argument compiles without error.
     */
    public FragmentScheduleDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, ConstraintLayout clBirthday, ConstraintLayout clBusyState, ConstraintLayout clFoldMore,
        ConstraintLayout clHaveDelete, ConstraintLayout clJoinMeeting, ConstraintLayout clKnownMembers,
        ConstraintLayout clMembers, ConstraintLayout clMenu, ConstraintLayout clScheduleBody,
        ConstraintLayout clScheduleCalendar, ConstraintLayout clScheduleCreator,
        ConstraintLayout clScheduleDescription, ConstraintLayout clScheduleFile, ConstraintLayout clScheduleHeader,
        ConstraintLayout clScheduleInfo, ConstraintLayout clScheduleNotice, ConstraintLayout clScheduleOrganizer,
        ConstraintLayout clTodoMenu, ConstraintLayout constraintLayout7, ColoredDotView dotView,
        FastImageView itemRightArrow1, FastImageView itemRightArrow10, FastImageView itemRightArrow2,
        FastImageView itemRightArrow3, FastImageView itemRightArrow4, FastImageView ivAccept,
        FastImageView ivAddMeetingRoom, FastIconBackgroundImageView ivBirthday, FastIconBackgroundImageView ivBusy,
        FastImageView ivComplete, FastImageView ivCreator, FastImageView ivCreatorState, FastImageView ivDelete,
        FastImageView ivFoldMoreArrow, FastImageView ivIncomplete, FastImageView ivLocationIcon,
        FastIconBackgroundImageView ivMeetingJoin, FastImageView ivMinutesEmpty,
        FastIconBackgroundImageView ivNotice, FastImageView ivOrganizer, FastImageView ivOrganizerState,
        FastImageView ivRefuse, FastImageView ivRepeatIcon, FastImageView ivRoomIcon, FastImageView ivScheduleFile,
        ScheduleTitleTypeIconView ivScheduleTitleIcon, FastImageView ivTimeIcon, FastImageView leftIcon,
        LinearLayout ll1, LinearLayout ll2, LinearLayout llCompleted, LinearLayout llIncomplete,
        LinearLayout llInfoRows, LinearLayout llMeetingMinutes, LinearLayout llMinutesActions,
        LinearLayout llMinutesEmpty, LinearLayout llMinutesInfo, LinearLayout llMoreInfo,
        LinearLayout llRowLocation, LinearLayout llRowRepeat, LinearLayout llRowRoom, LinearLayout llRowTime,
        FastImageView rightIcon, FastImageView rightShareIcon, ConstraintLayout rlRoot, RecyclerView rvFile,
        RecyclerView rvFoldMoreIcons, RecyclerView rvKnownMeetingMember, RecyclerView rvMeetingMember,
        RecyclerView rvMeetingRooms, View statusBar, TextView title, ConstraintLayout titleLayout,
        TextView tvAccept, TextView tvBirthday, TextView tvBirthdayTitle, TextView tvBusyState,
        TextView tvBusyStateTitle, TagView tvCalendarCompanyTag, TextView tvComplete, TagView tvCreatorCompany,
        TextView tvCreatorName, TextView tvCreatorTitle, TextView tvDelete, TextView tvIncomplete,
        TextView tvJoinMeetingTitle, TextView tvKnownMember, TextView tvKnownMemberCount,
        TextView tvMeetingRoomEmptyHint, TextView tvMeetingState, TextView tvMember, TextView tvMemberCount,
        TextView tvMinutesAction, TextView tvMinutesPermissionSetting, TextView tvMinutesStatusTag,
        TextView tvMinutesTitle, TextView tvMinutesUpdateTime, TextView tvMinutesUpdater,
        TagView tvOrganizerCompany, TextView tvOrganizerName, TextView tvOrganizerTitle, TextView tvRefuse,
        TextView tvRepeatLabel, TextView tvScheduleCalendar, TextView tvScheduleCalendarTitle,
        TextView tvScheduleDescription, TextView tvScheduleFileTitle, TextView tvScheduleNotice,
        TextView tvScheduleNoticeTitle, TextView tvSchedulePlace, TextView tvScheduleRepeat,
        TextView tvScheduleTime, TextView tvScheduleTitle, View vDividerCreator, View vDividerKnown,
        View vDividerMembers, View vDividerOrganizer, View vMenuTopDivider, NestedScrollView waterView) {
        // The root view and _localFieldCount go to ViewDataBinding before any view field is
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.clBirthday = clBirthday;
        this.clBusyState = clBusyState;
        this.clFoldMore = clFoldMore;
        this.clHaveDelete = clHaveDelete;
        this.clJoinMeeting = clJoinMeeting;
        this.clKnownMembers = clKnownMembers;
        this.clMembers = clMembers;
        this.clMenu = clMenu;
        this.clScheduleBody = clScheduleBody;
        this.clScheduleCalendar = clScheduleCalendar;
        this.clScheduleCreator = clScheduleCreator;
        this.clScheduleDescription = clScheduleDescription;
        this.clScheduleFile = clScheduleFile;
        this.clScheduleHeader = clScheduleHeader;
        this.clScheduleInfo = clScheduleInfo;
        this.clScheduleNotice = clScheduleNotice;
        this.clScheduleOrganizer = clScheduleOrganizer;
        this.clTodoMenu = clTodoMenu;
        this.constraintLayout7 = constraintLayout7;
        this.dotView = dotView;
        this.itemRightArrow1 = itemRightArrow1;
        this.itemRightArrow10 = itemRightArrow10;
        this.itemRightArrow2 = itemRightArrow2;
        this.itemRightArrow3 = itemRightArrow3;
        this.itemRightArrow4 = itemRightArrow4;
        this.ivAccept = ivAccept;
        this.ivAddMeetingRoom = ivAddMeetingRoom;
        this.ivBirthday = ivBirthday;
        this.ivBusy = ivBusy;
        this.ivComplete = ivComplete;
        this.ivCreator = ivCreator;
        this.ivCreatorState = ivCreatorState;
        this.ivDelete = ivDelete;
        this.ivFoldMoreArrow = ivFoldMoreArrow;
        this.ivIncomplete = ivIncomplete;
        this.ivLocationIcon = ivLocationIcon;
        this.ivMeetingJoin = ivMeetingJoin;
        this.ivMinutesEmpty = ivMinutesEmpty;
        this.ivNotice = ivNotice;
        this.ivOrganizer = ivOrganizer;
        this.ivOrganizerState = ivOrganizerState;
        this.ivRefuse = ivRefuse;
        this.ivRepeatIcon = ivRepeatIcon;
        this.ivRoomIcon = ivRoomIcon;
        this.ivScheduleFile = ivScheduleFile;
        this.ivScheduleTitleIcon = ivScheduleTitleIcon;
        this.ivTimeIcon = ivTimeIcon;
        this.leftIcon = leftIcon;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.llCompleted = llCompleted;
        this.llIncomplete = llIncomplete;
        this.llInfoRows = llInfoRows;
        this.llMeetingMinutes = llMeetingMinutes;
        this.llMinutesActions = llMinutesActions;
        this.llMinutesEmpty = llMinutesEmpty;
        this.llMinutesInfo = llMinutesInfo;
        this.llMoreInfo = llMoreInfo;
        this.llRowLocation = llRowLocation;
        this.llRowRepeat = llRowRepeat;
        this.llRowRoom = llRowRoom;
        this.llRowTime = llRowTime;
        this.rightIcon = rightIcon;
        this.rightShareIcon = rightShareIcon;
        this.rlRoot = rlRoot;
        this.rvFile = rvFile;
        this.rvFoldMoreIcons = rvFoldMoreIcons;
        this.rvKnownMeetingMember = rvKnownMeetingMember;
        this.rvMeetingMember = rvMeetingMember;
        this.rvMeetingRooms = rvMeetingRooms;
        this.statusBar = statusBar;
        this.title = title;
        this.titleLayout = titleLayout;
        this.tvAccept = tvAccept;
        this.tvBirthday = tvBirthday;
        this.tvBirthdayTitle = tvBirthdayTitle;
        this.tvBusyState = tvBusyState;
        this.tvBusyStateTitle = tvBusyStateTitle;
        this.tvCalendarCompanyTag = tvCalendarCompanyTag;
        this.tvComplete = tvComplete;
        this.tvCreatorCompany = tvCreatorCompany;
        this.tvCreatorName = tvCreatorName;
        this.tvCreatorTitle = tvCreatorTitle;
        this.tvDelete = tvDelete;
        this.tvIncomplete = tvIncomplete;
        this.tvJoinMeetingTitle = tvJoinMeetingTitle;
        this.tvKnownMember = tvKnownMember;
        this.tvKnownMemberCount = tvKnownMemberCount;
        this.tvMeetingRoomEmptyHint = tvMeetingRoomEmptyHint;
        this.tvMeetingState = tvMeetingState;
        this.tvMember = tvMember;
        this.tvMemberCount = tvMemberCount;
        this.tvMinutesAction = tvMinutesAction;
        this.tvMinutesPermissionSetting = tvMinutesPermissionSetting;
        this.tvMinutesStatusTag = tvMinutesStatusTag;
        this.tvMinutesTitle = tvMinutesTitle;
        this.tvMinutesUpdateTime = tvMinutesUpdateTime;
        this.tvMinutesUpdater = tvMinutesUpdater;
        this.tvOrganizerCompany = tvOrganizerCompany;
        this.tvOrganizerName = tvOrganizerName;
        this.tvOrganizerTitle = tvOrganizerTitle;
        this.tvRefuse = tvRefuse;
        this.tvRepeatLabel = tvRepeatLabel;
        this.tvScheduleCalendar = tvScheduleCalendar;
        this.tvScheduleCalendarTitle = tvScheduleCalendarTitle;
        this.tvScheduleDescription = tvScheduleDescription;
        this.tvScheduleFileTitle = tvScheduleFileTitle;
        this.tvScheduleNotice = tvScheduleNotice;
        this.tvScheduleNoticeTitle = tvScheduleNoticeTitle;
        this.tvSchedulePlace = tvSchedulePlace;
        this.tvScheduleRepeat = tvScheduleRepeat;
        this.tvScheduleTime = tvScheduleTime;
        this.tvScheduleTitle = tvScheduleTitle;
        this.vDividerCreator = vDividerCreator;
        this.vDividerKnown = vDividerKnown;
        this.vDividerMembers = vDividerMembers;
        this.vDividerOrganizer = vDividerOrganizer;
        this.vMenuTopDivider = vMenuTopDivider;
        this.waterView = waterView;
    }

    /**
     * Abstract: the concrete subclass stores the proxy in mClick, which getClick then returns.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract: the concrete subclass stores the value in mAppViewModel; getAppViewModel returns
     * null before the first call.
     */
    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    /**
     * Abstract: the concrete subclass stores the value in mViewModel; this is independent of
     * setAppViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScheduleDetailViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.ScheduleDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Passes DataBindingUtil's default component. With attachToRoot true the inflated root becomes
     * a child of root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * No parent is given, so the root element's layout parameters are ignored until the view is
     * added to a container.
     */
    @NonNull
    public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentScheduleDetailBinding>inflateInternal(inflater, R.layout.fragment_schedule_detail, null, false, component);
    }
    /**
     * Every inflate overload ends here or in the overload above, both through inflateInternal with
     * this layout's id.
     */
    @Deprecated
    @NonNull
    public static FragmentScheduleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentScheduleDetailBinding>inflateInternal(inflater, R.layout.fragment_schedule_detail, root, attachToRoot, component);
    }
    /**
     * Binds an existing hierarchy instead of inflating one, so view must be the root of a
     * fragment_schedule_detail layout.
     */
    @NonNull
    public static FragmentScheduleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast succeeds only if the binding the library returns for this layout id is a subclass
     * of this class.
     */
    @Deprecated
    @NonNull
    public static FragmentScheduleDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentScheduleDetailBinding)bind(component, view, R.layout.fragment_schedule_detail);
    }
}
