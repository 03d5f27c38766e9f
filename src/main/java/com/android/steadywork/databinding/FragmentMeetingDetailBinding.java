/*
 * Exposes the views of the fragment_meeting_detail layout as fields and holds three bindable
 * variables: a MeetingDetailFragment.ProxyClick, an AppViewModel and a ScheduleDetailViewModel.
 * The static factories all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_meeting_detail. When the caller passes no component, they fill in
 * DataBindingUtil.getDefaultComponent(), which may be null if no default was set. The constructor
 * receives every view at once and stores it. The three setters are abstract, so storing the
 * variables and updating the views belong to the concrete subclass. The getters only read the
 * protected fields.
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

/** Base binding for fragment_meeting_detail (processed layout res/layout/fragment_meeting_detail.xml). */
public abstract class FragmentMeetingDetailBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clAddMember;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clEnterMeeting;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFoldMore;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clHaveDelete;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clJoinedMember;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMeetCopyLink;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMeetShare;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMeetingMenu;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMeetingPsw;
    /**
     * clMembers is typed LinearLayout although the neighbouring cl fields are ConstraintLayout, so
     * only LinearLayout APIs apply to it. Changing its tag in the layout means changing this type,
     * the matching constructor parameter and the assignment together.
     */
    @NonNull
    public final android.widget.LinearLayout clMembers;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clNotJoinMember;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleBody;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleCompany;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleCreator;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleDescription;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleFile;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleHeader;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleInfo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleNotice;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clScheduleOrganizer;
    /**
     * From here to ivTimeIcon most image views are declared as com.yz.fastimage.FastImageView.
     * Each declared type must match the view class used in the layout, because the constructor
     * takes every view by its exact parameter type.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView itemRightArrow1;
    @NonNull
    public final com.yz.fastimage.FastImageView itemRightArrow1NotJoin;
    @NonNull
    public final com.yz.fastimage.FastImageView itemRightArrow2;
    @NonNull
    public final com.yz.fastimage.FastImageView itemRightArrow4;
    @NonNull
    public final com.yz.fastimage.FastImageView ivAddMember;
    @NonNull
    public final com.yz.fastimage.FastImageView ivCreator;
    @NonNull
    public final com.yz.fastimage.FastImageView ivCreatorState;
    @NonNull
    public final com.yz.fastimage.FastImageView ivDelete;
    @NonNull
    public final com.yz.fastimage.FastImageView ivEnterMeeting;
    @NonNull
    public final com.yz.fastimage.FastImageView ivFoldMoreArrow;
    @NonNull
    public final com.yz.fastimage.FastImageView ivLocationIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView ivMeetCopyLink;
    @NonNull
    public final com.yz.fastimage.FastImageView ivMeetShare;
    @NonNull
    public final com.yz.fastimage.FastImageView ivMeetingVoteArrow;
    @NonNull
    public final com.yz.fastimage.FastImageView ivMeetingVoteIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView ivMinutesEmpty;
    @NonNull
    public final com.yz.fastimage.FastImageView ivOrganizer;
    @NonNull
    public final com.yz.fastimage.FastImageView ivOrganizerState;
    @NonNull
    public final com.yz.fastimage.FastImageView ivRepeatIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView ivRoomIcon;
    /**
     * ivScheduleFile is the only field of type FastIconBackgroundImageView. Code that loops over
     * the FastImageView fields must handle it separately or cast it.
     */
    @NonNull
    public final com.yz.fastimage.FastIconBackgroundImageView ivScheduleFile;
    /**
     * ivScheduleTitleIcon uses the app's own ScheduleTitleTypeIconView from the calendar widget
     * package, so its methods come from that class rather than from the image library.
     */
    @NonNull
    public final com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView ivScheduleTitleIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView ivTimeIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView leftIcon;
    /**
     * The LinearLayout fields from llInfoRows to llRowTime are stored only as containers. This
     * class adds, removes or hides no children in them.
     */
    @NonNull
    public final android.widget.LinearLayout llInfoRows;
    @NonNull
    public final android.widget.LinearLayout llMeetingMinutes;
    @NonNull
    public final android.widget.LinearLayout llMeetingVote;
    @NonNull
    public final android.widget.LinearLayout llMemberAvatars;
    @NonNull
    public final android.widget.LinearLayout llMemberAvatarsNotJoin;
    @NonNull
    public final android.widget.LinearLayout llMinutesActions;
    @NonNull
    public final android.widget.LinearLayout llMinutesEmpty;
    @NonNull
    public final android.widget.LinearLayout llMinutesInfo;
    @NonNull
    public final android.widget.LinearLayout llMoreInfo;
    @NonNull
    public final android.widget.LinearLayout llRowLocation;
    @NonNull
    public final android.widget.LinearLayout llRowRepeat;
    @NonNull
    public final android.widget.LinearLayout llRowRoom;
    @NonNull
    public final android.widget.LinearLayout llRowTime;
    /**
     * rightIcon, like leftIcon, is a FastImageView; this class sets no listener or image on it.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView rightIcon;
    /**
     * rlRoot is an ordinary field. The view returned by getRoot() is the _root passed to the
     * ViewDataBinding constructor, so do not assume the two are the same object without checking
     * the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rlRoot;
    /**
     * The four RecyclerView fields get no adapter or layout manager from this class. The code that
     * holds the binding must set them up before any rows can appear.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFile;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFoldMoreIcons;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMeetingMember;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvMeetingMemberNotJoin;
    /**
     * statusBar is a plain View, so only base View operations such as visibility and layout params
     * are available on it without a cast.
     */
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvAddMember;
    /**
     * tvCreatorCompany is a TagView from the app's tagView package despite the tv prefix, so
     * TextView methods cannot be assumed on it. tvMeetingCompany and tvOrganizerCompany have the
     * same type.
     */
    @NonNull
    public final com.android.steadywork.app.widget.tagView.TagView tvCreatorCompany;
    @NonNull
    public final android.widget.TextView tvCreatorName;
    @NonNull
    public final android.widget.TextView tvCreatorTitle;
    @NonNull
    public final android.widget.TextView tvDelete;
    @NonNull
    public final android.widget.TextView tvEnterMeeting;
    @NonNull
    public final android.widget.TextView tvMeetCopyLink;
    @NonNull
    public final android.widget.TextView tvMeetShare;
    @NonNull
    public final com.android.steadywork.app.widget.tagView.TagView tvMeetingCompany;
    @NonNull
    public final android.widget.TextView tvMeetingPsw;
    @NonNull
    public final android.widget.TextView tvMeetingPswTitle;
    @NonNull
    public final android.widget.TextView tvMeetingVoteTitle;
    @NonNull
    public final android.widget.TextView tvMember;
    @NonNull
    public final android.widget.TextView tvMemberAvatarMore;
    @NonNull
    public final android.widget.TextView tvMemberAvatarMoreNotJoin;
    @NonNull
    public final android.widget.TextView tvMemberCount;
    @NonNull
    public final android.widget.TextView tvMemberCountNotJoin;
    @NonNull
    public final android.widget.TextView tvMemberNotJoin;
    @NonNull
    public final android.widget.TextView tvMinutesAction;
    @NonNull
    public final android.widget.TextView tvMinutesPermissionSetting;
    @NonNull
    public final android.widget.TextView tvMinutesStatusTag;
    @NonNull
    public final android.widget.TextView tvMinutesTitle;
    @NonNull
    public final android.widget.TextView tvMinutesUpdateTime;
    @NonNull
    public final android.widget.TextView tvMinutesUpdater;
    @NonNull
    public final com.android.steadywork.app.widget.tagView.TagView tvOrganizerCompany;
    @NonNull
    public final android.widget.TextView tvOrganizerName;
    @NonNull
    public final android.widget.TextView tvOrganizerTitle;
    @NonNull
    public final android.widget.TextView tvRepeatLabel;
    @NonNull
    public final android.widget.TextView tvScheduleCompany;
    @NonNull
    public final android.widget.TextView tvScheduleCompanyTitle;
    @NonNull
    public final android.widget.TextView tvScheduleDescription;
    @NonNull
    public final android.widget.TextView tvScheduleFileTitle;
    @NonNull
    public final android.widget.TextView tvScheduleMeetingRoom;
    @NonNull
    public final android.widget.TextView tvScheduleNotice;
    @NonNull
    public final android.widget.TextView tvScheduleNoticeTitle;
    @NonNull
    public final android.widget.TextView tvSchedulePlace;
    @NonNull
    public final android.widget.TextView tvScheduleRepeat;
    @NonNull
    public final android.widget.TextView tvScheduleTime;
    @NonNull
    public final android.widget.TextView tvScheduleTitle;
    /**
     * view7 and view8 are held as plain View, like viewMemberRowDivider below, so only base View
     * references are exposed for them.
     */
    @NonNull
    public final android.view.View view7;
    @NonNull
    public final android.view.View view8;
    @NonNull
    public final android.view.View viewMemberRowDivider;
    /**
     * waterView is the NestedScrollView field. This class only stores the reference, so scroll
     * position and scroll listeners are left to the caller.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView waterView;

    /**
     * Bindable click-proxy variable. Nothing in this class writes it, so it stays null until the
     * subclass's setClick stores a value, and getClick returns exactly what it holds at that
     * moment.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick mClick;
    /**
     * Bindable AppViewModel variable with the same rule: it stays null until the subclass's
     * setAppViewModel assigns it, and nothing here replaces a null with a default.
     */
    @Bindable
    protected com.android.steadywork.app.event.AppViewModel mAppViewModel;
    /**
     * Bindable ScheduleDetailViewModel variable read by getViewModel. The concrete binding has to
     * assign it in setViewModel for the getter to see the value.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.ScheduleDetailViewModel mViewModel;

    /**
     * Views arrive positionally, in the same order as the field declarations. Many parameters
     * share a type, such as the ConstraintLayouts and the TextViews, so swapping two of them would
     * still compile but wire each field to the wrong view. _localFieldCount tells the base class
     * how many observable fields the binding tracks.
     */
    protected FragmentMeetingDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clAddMember
        , androidx.constraintlayout.widget.ConstraintLayout clEnterMeeting
        , androidx.constraintlayout.widget.ConstraintLayout clFoldMore
        , androidx.constraintlayout.widget.ConstraintLayout clHaveDelete
        , androidx.constraintlayout.widget.ConstraintLayout clJoinedMember
        , androidx.constraintlayout.widget.ConstraintLayout clMeetCopyLink
        , androidx.constraintlayout.widget.ConstraintLayout clMeetShare
        , androidx.constraintlayout.widget.ConstraintLayout clMeetingMenu
        , androidx.constraintlayout.widget.ConstraintLayout clMeetingPsw
        , android.widget.LinearLayout clMembers
        , androidx.constraintlayout.widget.ConstraintLayout clNotJoinMember
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleBody
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleCompany
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleCreator
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleDescription
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleFile
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleHeader
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleInfo
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleNotice
        , androidx.constraintlayout.widget.ConstraintLayout clScheduleOrganizer
        , com.yz.fastimage.FastImageView itemRightArrow1
        , com.yz.fastimage.FastImageView itemRightArrow1NotJoin
        , com.yz.fastimage.FastImageView itemRightArrow2
        , com.yz.fastimage.FastImageView itemRightArrow4
        , com.yz.fastimage.FastImageView ivAddMember
        , com.yz.fastimage.FastImageView ivCreator
        , com.yz.fastimage.FastImageView ivCreatorState
        , com.yz.fastimage.FastImageView ivDelete
        , com.yz.fastimage.FastImageView ivEnterMeeting
        , com.yz.fastimage.FastImageView ivFoldMoreArrow
        , com.yz.fastimage.FastImageView ivLocationIcon
        , com.yz.fastimage.FastImageView ivMeetCopyLink
        , com.yz.fastimage.FastImageView ivMeetShare
        , com.yz.fastimage.FastImageView ivMeetingVoteArrow
        , com.yz.fastimage.FastImageView ivMeetingVoteIcon
        , com.yz.fastimage.FastImageView ivMinutesEmpty
        , com.yz.fastimage.FastImageView ivOrganizer
        , com.yz.fastimage.FastImageView ivOrganizerState
        , com.yz.fastimage.FastImageView ivRepeatIcon
        , com.yz.fastimage.FastImageView ivRoomIcon
        , com.yz.fastimage.FastIconBackgroundImageView ivScheduleFile
        , com.android.steadywork.app.widget.calendar.ScheduleTitleTypeIconView ivScheduleTitleIcon
        , com.yz.fastimage.FastImageView ivTimeIcon
        , com.yz.fastimage.FastImageView leftIcon
        , android.widget.LinearLayout llInfoRows
        , android.widget.LinearLayout llMeetingMinutes
        , android.widget.LinearLayout llMeetingVote
        , android.widget.LinearLayout llMemberAvatars
        , android.widget.LinearLayout llMemberAvatarsNotJoin
        , android.widget.LinearLayout llMinutesActions
        , android.widget.LinearLayout llMinutesEmpty
        , android.widget.LinearLayout llMinutesInfo
        , android.widget.LinearLayout llMoreInfo
        , android.widget.LinearLayout llRowLocation
        , android.widget.LinearLayout llRowRepeat
        , android.widget.LinearLayout llRowRoom
        , android.widget.LinearLayout llRowTime
        , com.yz.fastimage.FastImageView rightIcon
        , androidx.constraintlayout.widget.ConstraintLayout rlRoot
        , androidx.recyclerview.widget.RecyclerView rvFile
        , androidx.recyclerview.widget.RecyclerView rvFoldMoreIcons
        , androidx.recyclerview.widget.RecyclerView rvMeetingMember
        , androidx.recyclerview.widget.RecyclerView rvMeetingMemberNotJoin
        , android.view.View statusBar
        , android.widget.TextView title
        , androidx.constraintlayout.widget.ConstraintLayout titleLayout
        , android.widget.TextView tvAddMember
        , com.android.steadywork.app.widget.tagView.TagView tvCreatorCompany
        , android.widget.TextView tvCreatorName
        , android.widget.TextView tvCreatorTitle
        , android.widget.TextView tvDelete
        , android.widget.TextView tvEnterMeeting
        , android.widget.TextView tvMeetCopyLink
        , android.widget.TextView tvMeetShare
        , com.android.steadywork.app.widget.tagView.TagView tvMeetingCompany
        , android.widget.TextView tvMeetingPsw
        , android.widget.TextView tvMeetingPswTitle
        , android.widget.TextView tvMeetingVoteTitle
        , android.widget.TextView tvMember
        , android.widget.TextView tvMemberAvatarMore
        , android.widget.TextView tvMemberAvatarMoreNotJoin
        , android.widget.TextView tvMemberCount
        , android.widget.TextView tvMemberCountNotJoin
        , android.widget.TextView tvMemberNotJoin
        , android.widget.TextView tvMinutesAction
        , android.widget.TextView tvMinutesPermissionSetting
        , android.widget.TextView tvMinutesStatusTag
        , android.widget.TextView tvMinutesTitle
        , android.widget.TextView tvMinutesUpdateTime
        , android.widget.TextView tvMinutesUpdater
        , com.android.steadywork.app.widget.tagView.TagView tvOrganizerCompany
        , android.widget.TextView tvOrganizerName
        , android.widget.TextView tvOrganizerTitle
        , android.widget.TextView tvRepeatLabel
        , android.widget.TextView tvScheduleCompany
        , android.widget.TextView tvScheduleCompanyTitle
        , android.widget.TextView tvScheduleDescription
        , android.widget.TextView tvScheduleFileTitle
        , android.widget.TextView tvScheduleMeetingRoom
        , android.widget.TextView tvScheduleNotice
        , android.widget.TextView tvScheduleNoticeTitle
        , android.widget.TextView tvSchedulePlace
        , android.widget.TextView tvScheduleRepeat
        , android.widget.TextView tvScheduleTime
        , android.widget.TextView tvScheduleTitle
        , android.view.View view7
        , android.view.View view8
        , android.view.View viewMemberRowDivider
        , androidx.core.widget.NestedScrollView waterView
        ) {
        // super must run before the assignments. ViewDataBinding records the component and root
        // view there and allocates its observer table sized by _localFieldCount.
        super(_bindingComponent, _root, _localFieldCount);
        // These are plain copies with no null checks. A null argument would leave a @NonNull field
        // null, and the failure would only show as a NullPointerException when a caller touches
        // that view.
        this.clAddMember = clAddMember;
        this.clEnterMeeting = clEnterMeeting;
        this.clFoldMore = clFoldMore;
        this.clHaveDelete = clHaveDelete;
        this.clJoinedMember = clJoinedMember;
        this.clMeetCopyLink = clMeetCopyLink;
        this.clMeetShare = clMeetShare;
        this.clMeetingMenu = clMeetingMenu;
        this.clMeetingPsw = clMeetingPsw;
        this.clMembers = clMembers;
        this.clNotJoinMember = clNotJoinMember;
        this.clScheduleBody = clScheduleBody;
        this.clScheduleCompany = clScheduleCompany;
        this.clScheduleCreator = clScheduleCreator;
        this.clScheduleDescription = clScheduleDescription;
        this.clScheduleFile = clScheduleFile;
        this.clScheduleHeader = clScheduleHeader;
        this.clScheduleInfo = clScheduleInfo;
        this.clScheduleNotice = clScheduleNotice;
        this.clScheduleOrganizer = clScheduleOrganizer;
        this.itemRightArrow1 = itemRightArrow1;
        this.itemRightArrow1NotJoin = itemRightArrow1NotJoin;
        this.itemRightArrow2 = itemRightArrow2;
        this.itemRightArrow4 = itemRightArrow4;
        this.ivAddMember = ivAddMember;
        this.ivCreator = ivCreator;
        this.ivCreatorState = ivCreatorState;
        this.ivDelete = ivDelete;
        this.ivEnterMeeting = ivEnterMeeting;
        this.ivFoldMoreArrow = ivFoldMoreArrow;
        this.ivLocationIcon = ivLocationIcon;
        this.ivMeetCopyLink = ivMeetCopyLink;
        this.ivMeetShare = ivMeetShare;
        this.ivMeetingVoteArrow = ivMeetingVoteArrow;
        this.ivMeetingVoteIcon = ivMeetingVoteIcon;
        this.ivMinutesEmpty = ivMinutesEmpty;
        this.ivOrganizer = ivOrganizer;
        this.ivOrganizerState = ivOrganizerState;
        this.ivRepeatIcon = ivRepeatIcon;
        this.ivRoomIcon = ivRoomIcon;
        // ivScheduleFile and ivScheduleTitleIcon are assigned like the FastImageView fields. Their
        // distinct parameter types stop a view of another class from being passed in their place.
        this.ivScheduleFile = ivScheduleFile;
        this.ivScheduleTitleIcon = ivScheduleTitleIcon;
        this.ivTimeIcon = ivTimeIcon;
        this.leftIcon = leftIcon;
        this.llInfoRows = llInfoRows;
        this.llMeetingMinutes = llMeetingMinutes;
        this.llMeetingVote = llMeetingVote;
        this.llMemberAvatars = llMemberAvatars;
        this.llMemberAvatarsNotJoin = llMemberAvatarsNotJoin;
        this.llMinutesActions = llMinutesActions;
        this.llMinutesEmpty = llMinutesEmpty;
        this.llMinutesInfo = llMinutesInfo;
        this.llMoreInfo = llMoreInfo;
        this.llRowLocation = llRowLocation;
        this.llRowRepeat = llRowRepeat;
        this.llRowRoom = llRowRoom;
        this.llRowTime = llRowTime;
        this.rightIcon = rightIcon;
        this.rlRoot = rlRoot;
        this.rvFile = rvFile;
        this.rvFoldMoreIcons = rvFoldMoreIcons;
        this.rvMeetingMember = rvMeetingMember;
        this.rvMeetingMemberNotJoin = rvMeetingMemberNotJoin;
        this.statusBar = statusBar;
        this.title = title;
        this.titleLayout = titleLayout;
        this.tvAddMember = tvAddMember;
        this.tvCreatorCompany = tvCreatorCompany;
        this.tvCreatorName = tvCreatorName;
        this.tvCreatorTitle = tvCreatorTitle;
        this.tvDelete = tvDelete;
        this.tvEnterMeeting = tvEnterMeeting;
        this.tvMeetCopyLink = tvMeetCopyLink;
        this.tvMeetShare = tvMeetShare;
        this.tvMeetingCompany = tvMeetingCompany;
        this.tvMeetingPsw = tvMeetingPsw;
        this.tvMeetingPswTitle = tvMeetingPswTitle;
        this.tvMeetingVoteTitle = tvMeetingVoteTitle;
        this.tvMember = tvMember;
        this.tvMemberAvatarMore = tvMemberAvatarMore;
        this.tvMemberAvatarMoreNotJoin = tvMemberAvatarMoreNotJoin;
        this.tvMemberCount = tvMemberCount;
        this.tvMemberCountNotJoin = tvMemberCountNotJoin;
        this.tvMemberNotJoin = tvMemberNotJoin;
        this.tvMinutesAction = tvMinutesAction;
        this.tvMinutesPermissionSetting = tvMinutesPermissionSetting;
        this.tvMinutesStatusTag = tvMinutesStatusTag;
        this.tvMinutesTitle = tvMinutesTitle;
        this.tvMinutesUpdateTime = tvMinutesUpdateTime;
        this.tvMinutesUpdater = tvMinutesUpdater;
        this.tvOrganizerCompany = tvOrganizerCompany;
        this.tvOrganizerName = tvOrganizerName;
        this.tvOrganizerTitle = tvOrganizerTitle;
        this.tvRepeatLabel = tvRepeatLabel;
        this.tvScheduleCompany = tvScheduleCompany;
        this.tvScheduleCompanyTitle = tvScheduleCompanyTitle;
        this.tvScheduleDescription = tvScheduleDescription;
        this.tvScheduleFileTitle = tvScheduleFileTitle;
        this.tvScheduleMeetingRoom = tvScheduleMeetingRoom;
        this.tvScheduleNotice = tvScheduleNotice;
        this.tvScheduleNoticeTitle = tvScheduleNoticeTitle;
        this.tvSchedulePlace = tvSchedulePlace;
        this.tvScheduleRepeat = tvScheduleRepeat;
        this.tvScheduleTime = tvScheduleTime;
        this.tvScheduleTitle = tvScheduleTitle;
        this.view7 = view7;
        this.view8 = view8;
        this.viewMemberRowDivider = viewMemberRowDivider;
        // waterView is the last assignment. Once this constructor returns every view field is set,
        // so subclass code after its super(...) call can use any of them.
        this.waterView = waterView;
    }

    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick Click);

    /**
     * Returns the mClick field directly. It is null before setClick has stored a value, or after
     * null was set.
     */
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.MeetingDetailFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Abstract setter for the AppViewModel variable. As with setClick, the subclass owns storing
     * it in mAppViewModel.
     */
    public abstract void setAppViewModel(@Nullable com.android.steadywork.app.event.AppViewModel AppViewModel);

    /**
     * Returns mAppViewModel as stored, with no fallback when it is null.
     */
    @Nullable
    public com.android.steadywork.app.event.AppViewModel getAppViewModel() {
        return mAppViewModel;
    }

    /**
     * Abstract setter for the ScheduleDetailViewModel. getViewModel reflects the call only if the
     * subclass writes mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.ScheduleDetailViewModel ViewModel);

    /**
     * Plain read of mViewModel; callers must handle null when no view model has been set.
     */
    @Nullable
    public com.android.steadywork.viewmodel.state.ScheduleDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Fills in the default component and delegates to the four-argument overload.
     */
    @NonNull
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Example: inflate(inflater, container, false) becomes inflateInternal(inflater,
        // R.layout.fragment_meeting_detail, container, false, defaultComponent). The root then
        // gets LayoutParams generated from container but is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the default component and goes through the two-argument overload, which passes a null
     * parent and attachToRoot false. The returned root therefore has no parent and no container
     * LayoutParams until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that lets a caller choose the binding component. It inflates
     * R.layout.fragment_meeting_detail with no parent and passes a null component through
     * unchanged.
     */
    @Deprecated
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingDetailBinding>inflateInternal(inflater, R.layout.fragment_meeting_detail, null, false, component);
    }

    /**
     * The three-argument overload ends here. With attachToRoot true and a non-null root, the
     * inflated view is also added to root.
     */
    @Deprecated
    public static FragmentMeetingDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingDetailBinding>inflateInternal(inflater, R.layout.fragment_meeting_detail, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated view using the default component. The view must be the root of a
     * fragment_meeting_detail layout inflated for data binding.
     */
    @NonNull
    public static FragmentMeetingDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMeetingDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to ViewDataBinding.bind with this layout id and casts the result to this type.
        // The layout id is what lets the lookup pick the binding for fragment_meeting_detail.
        return (FragmentMeetingDetailBinding)bind(component, view, R.layout.fragment_meeting_detail);
    }
}
