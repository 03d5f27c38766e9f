/*
 * Gives typed access to the views of activity_meeting_room and declares four bindable variables: a
 * MediaState, a RoomState, a MeetingActivity.ProxyClick handler and a MeetingModel view model.
 * Each variable has an abstract setter, implemented by a subclass, and a getter that returns the
 * protected field unchanged. A getter therefore yields null until its setter has stored a value.
 * The static inflate and bind overloads resolve the default component when none is given and hand
 * R.layout.activity_meeting_room to ViewDataBinding. Every view field is marked @NonNull except
 * otherScreen.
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
 * Base binding for activity_meeting_room. It exposes the views that have an id as final fields assigned once in the
 * constructor; the generated subclass holds the binding logic.
 */
public abstract class ActivityMeetingRoomBinding extends ViewDataBinding {
    /**
     * This field is declared as a plain View, not a TextView, so text methods need a cast. The
     * capital first letter is the real field name and must be written exactly as shown.
     */
    @NonNull
    public final android.view.View UnreadCountTextView;
    @NonNull
    public final android.widget.LinearLayout bottomTabLayout;
    @NonNull
    public final com.yz.fastimage.FastImageView chatDanmuIcon;
    @NonNull
    public final android.view.View chatDivider;
    @NonNull
    public final com.yz.fastimage.FastImageView chatEmojiIcon;
    @NonNull
    public final android.widget.TextView chatInputHint;
    @NonNull
    public final android.widget.LinearLayout chatInputLayout;
    /**
     * The field is held with its exact RecyclerView subclass type, so that type's own methods can
     * be called without a cast.
     */
    @NonNull
    public final com.dalralia.widget.TopFadeRecyclerView chatOverlayList;
    @NonNull
    public final android.widget.LinearLayout floatBadgeRow;
    @NonNull
    public final com.yz.fastimage.FastImageView floatIcon;
    @NonNull
    public final android.widget.LinearLayout iconLayout;
    @NonNull
    public final android.widget.LinearLayout indicatorLayout;
    @NonNull
    public final android.view.View line;
    @NonNull
    public final com.yz.fastimage.FastImageView lockScreen;
    @NonNull
    public final android.widget.TextView meetingEndTv;
    @NonNull
    public final android.widget.TextView meetingTime;
    @NonNull
    public final android.widget.TextView meetingTitle;
    @NonNull
    public final android.widget.TextView micApplyAgree;
    /**
     * micApplyBannerLayout groups micApplyAgree, micApplyContent, micApplyIcon and
     * micApplyIconLayout by name only. This class does not tie them together, and each is a
     * separate field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout micApplyBannerLayout;
    @NonNull
    public final android.widget.TextView micApplyContent;
    @NonNull
    public final com.yz.fastimage.FastImageView micApplyIcon;
    @NonNull
    public final android.widget.FrameLayout micApplyIconLayout;
    @NonNull
    public final com.yz.fastimage.FastImageView micVolumeIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout moreIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView moreImg;
    @NonNull
    public final com.yz.fastimage.FastImageView muteStateIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout muteStateIconLayout;
    /**
     * myScreen is a LinearLayout and otherScreen is a FrameLayout, so code that moves content
     * between them must allow for the different layout types.
     */
    @NonNull
    public final android.widget.LinearLayout myScreen;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout openVideoIcon;
    @Nullable
    public final android.widget.FrameLayout otherScreen;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout parentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout peopleIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView peopleImg;
    @NonNull
    public final android.widget.TextView peopleManagerText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.yz.fastimage.FastImageView reverseIcon;
    @NonNull
    public final android.widget.LinearLayout rightLayout;
    @NonNull
    public final android.widget.LinearLayout screenBtnLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareIcon;
    @NonNull
    public final com.yz.fastimage.FastImageView shareImg;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareScreenLayout;
    /**
     * Like line, chatDivider, statusBar and voteMoreDot, this is typed only as View, so anything
     * beyond View methods needs a cast.
     */
    @NonNull
    public final android.view.View shareSoundSwitch;
    @NonNull
    public final com.yz.fastimage.FastImageView speakerIcon;
    @NonNull
    public final android.view.View statusBar;
    @NonNull
    public final android.widget.TextView stopShareScreen;
    /**
     * The field is held with its own custom view type, so its methods are callable directly.
     */
    @NonNull
    public final com.dalralia.widget.SubtitleBoardView subtitleBoard;
    @NonNull
    public final com.yz.fastimage.FastImageView switchScreen;
    @NonNull
    public final android.widget.RelativeLayout titleBarLayout;
    /**
     * titleBarLayout and titleLayout are both RelativeLayouts; only the name separates them.
     */
    @NonNull
    public final android.widget.RelativeLayout titleLayout;
    @NonNull
    public final android.widget.LinearLayout transcriptionBadgeLayout;
    @NonNull
    public final com.yz.fastimage.FastImageView videoIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout videoLayout;
    @NonNull
    public final android.view.View voteMoreDot;
    @NonNull
    public final android.widget.LinearLayout whiteboardBadgeLayout;
    @Bindable
    protected com.dalralia.state.MediaState mMediaState;
    @Bindable
    protected com.dalralia.state.RoomState mRoomState;
    /**
     * This click handler's type is nested in MeetingActivity, so this binding is usable only where
     * that class is on the classpath.
     */
    @Bindable
    protected com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick;
    @Bindable
    protected com.dalralia.viewmodel.state.MeetingModel mViewModel;

    /**
     * The constructor takes fifty-odd views positionally and stores each in the field of the same
     * name. Many of them share a type, for example ConstraintLayout for moreIcon, openVideoIcon
     * and peopleIcon, so a swap in the argument order would compile yet wire the wrong views.
     */
    public ActivityMeetingRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View UnreadCountTextView, android.widget.LinearLayout bottomTabLayout, com.yz.fastimage.FastImageView chatDanmuIcon, android.view.View chatDivider, com.yz.fastimage.FastImageView chatEmojiIcon, android.widget.TextView chatInputHint, android.widget.LinearLayout chatInputLayout, com.dalralia.widget.TopFadeRecyclerView chatOverlayList, android.widget.LinearLayout floatBadgeRow, com.yz.fastimage.FastImageView floatIcon, android.widget.LinearLayout iconLayout, android.widget.LinearLayout indicatorLayout, android.view.View line, com.yz.fastimage.FastImageView lockScreen, android.widget.TextView meetingEndTv, android.widget.TextView meetingTime, android.widget.TextView meetingTitle, android.widget.TextView micApplyAgree, androidx.constraintlayout.widget.ConstraintLayout micApplyBannerLayout, android.widget.TextView micApplyContent, com.yz.fastimage.FastImageView micApplyIcon, android.widget.FrameLayout micApplyIconLayout, com.yz.fastimage.FastImageView micVolumeIcon, androidx.constraintlayout.widget.ConstraintLayout moreIcon, com.yz.fastimage.FastImageView moreImg, com.yz.fastimage.FastImageView muteStateIcon, androidx.constraintlayout.widget.ConstraintLayout muteStateIconLayout, android.widget.LinearLayout myScreen, androidx.constraintlayout.widget.ConstraintLayout openVideoIcon, android.widget.FrameLayout otherScreen, androidx.constraintlayout.widget.ConstraintLayout parentLayout, androidx.constraintlayout.widget.ConstraintLayout peopleIcon, com.yz.fastimage.FastImageView peopleImg, android.widget.TextView peopleManagerText, androidx.recyclerview.widget.RecyclerView recyclerView, com.yz.fastimage.FastImageView reverseIcon, android.widget.LinearLayout rightLayout, android.widget.LinearLayout screenBtnLayout, androidx.constraintlayout.widget.ConstraintLayout shareIcon, com.yz.fastimage.FastImageView shareImg, androidx.constraintlayout.widget.ConstraintLayout shareScreenLayout, android.view.View shareSoundSwitch, com.yz.fastimage.FastImageView speakerIcon, android.view.View statusBar, android.widget.TextView stopShareScreen, com.dalralia.widget.SubtitleBoardView subtitleBoard, com.yz.fastimage.FastImageView switchScreen, android.widget.RelativeLayout titleBarLayout, android.widget.RelativeLayout titleLayout, android.widget.LinearLayout transcriptionBadgeLayout, com.yz.fastimage.FastImageView videoIcon, androidx.constraintlayout.widget.ConstraintLayout videoLayout, android.view.View voteMoreDot, android.widget.LinearLayout whiteboardBadgeLayout) {
        // ViewDataBinding receives the component, root and observable-field count before any view
        // field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.UnreadCountTextView = UnreadCountTextView;
        this.bottomTabLayout = bottomTabLayout;
        this.chatDanmuIcon = chatDanmuIcon;
        this.chatDivider = chatDivider;
        this.chatEmojiIcon = chatEmojiIcon;
        this.chatInputHint = chatInputHint;
        this.chatInputLayout = chatInputLayout;
        this.chatOverlayList = chatOverlayList;
        this.floatBadgeRow = floatBadgeRow;
        this.floatIcon = floatIcon;
        this.iconLayout = iconLayout;
        this.indicatorLayout = indicatorLayout;
        this.line = line;
        this.lockScreen = lockScreen;
        this.meetingEndTv = meetingEndTv;
        this.meetingTime = meetingTime;
        this.meetingTitle = meetingTitle;
        this.micApplyAgree = micApplyAgree;
        this.micApplyBannerLayout = micApplyBannerLayout;
        this.micApplyContent = micApplyContent;
        this.micApplyIcon = micApplyIcon;
        this.micApplyIconLayout = micApplyIconLayout;
        this.micVolumeIcon = micVolumeIcon;
        this.moreIcon = moreIcon;
        this.moreImg = moreImg;
        this.muteStateIcon = muteStateIcon;
        this.muteStateIconLayout = muteStateIconLayout;
        this.myScreen = myScreen;
        this.openVideoIcon = openVideoIcon;
        // The value is stored even when null, which matches its @Nullable annotation.
        this.otherScreen = otherScreen;
        this.parentLayout = parentLayout;
        this.peopleIcon = peopleIcon;
        this.peopleImg = peopleImg;
        this.peopleManagerText = peopleManagerText;
        this.recyclerView = recyclerView;
        this.reverseIcon = reverseIcon;
        this.rightLayout = rightLayout;
        this.screenBtnLayout = screenBtnLayout;
        this.shareIcon = shareIcon;
        this.shareImg = shareImg;
        this.shareScreenLayout = shareScreenLayout;
        this.shareSoundSwitch = shareSoundSwitch;
        this.speakerIcon = speakerIcon;
        this.statusBar = statusBar;
        this.stopShareScreen = stopShareScreen;
        this.subtitleBoard = subtitleBoard;
        this.switchScreen = switchScreen;
        this.titleBarLayout = titleBarLayout;
        this.titleLayout = titleLayout;
        this.transcriptionBadgeLayout = transcriptionBadgeLayout;
        this.videoIcon = videoIcon;
        this.videoLayout = videoLayout;
        this.voteMoreDot = voteMoreDot;
        this.whiteboardBadgeLayout = whiteboardBadgeLayout;
    }

    /**
     * The method is abstract, so the subclass decides how the value reaches mMediaState; null is
     * accepted.
     */
    public abstract void setMediaState(@Nullable com.dalralia.state.MediaState MediaState);
    @Nullable
    public com.dalralia.state.MediaState getMediaState() {
        // Returns mMediaState as stored, which is null before the first setMediaState.
        return mMediaState;
    }

    /**
     * The method is abstract; a subclass stores the value into mRoomState, and null is accepted.
     */
    public abstract void setRoomState(@Nullable com.dalralia.state.RoomState RoomState);
    @Nullable
    public com.dalralia.state.RoomState getRoomState() {
        // Returns the stored room state, which is null until setRoomState runs.
        return mRoomState;
    }

    /**
     * The method is abstract; the subclass handles how the handler reaches mClick, and passing
     * null is allowed.
     */
    public abstract void setClick(@Nullable com.dalralia.ui.activity.MeetingActivity.ProxyClick Click);
    @Nullable
    public com.dalralia.ui.activity.MeetingActivity.ProxyClick getClick() {
        // Returns the stored click handler, or null if none was set.
        return mClick;
    }

    /**
     * The method is abstract; the subclass decides how the view model reaches mViewModel, and null
     * is accepted.
     */
    public abstract void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingModel ViewModel);
    @Nullable
    public com.dalralia.viewmodel.state.MeetingModel getViewModel() {
        // Returns the stored view model, which is null before setViewModel.
        return mViewModel;
    }

    @NonNull
    public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and chains to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies the default component and chains to the two-argument overload, which inflates
        // without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_meeting_room with a null root and attachToRoot false, so the tree is
        // returned detached.
        return ViewDataBinding.<ActivityMeetingRoomBinding>inflateInternal(inflater, R.layout.activity_meeting_room, null, false, component);
    }
    @Deprecated
    @NonNull
    public static ActivityMeetingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_meeting_room, adding it to root only when attachToRoot is true.
        return ViewDataBinding.<ActivityMeetingRoomBinding>inflateInternal(inflater, R.layout.activity_meeting_room, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMeetingRoomBinding bind(@NonNull View view) {
        // Binds using the default component through the two-argument bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityMeetingRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_meeting_room; for any other layout
        // it does not hold.
        return (ActivityMeetingRoomBinding)bind(component, view, R.layout.activity_meeting_room);
    }
}
