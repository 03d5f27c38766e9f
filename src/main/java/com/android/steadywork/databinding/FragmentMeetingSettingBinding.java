/*
 * Holds the views of the in-meeting settings layout, with a MeetingSettingFragment.ProxyClick and
 * a MeetingViewModel as bindable values. Of its thirty-nine view fields, sixteen are
 * UniversalIconTextItemView rows, eleven are ConstraintLayouts and eight are FastImageView icons.
 * The rest are two TextViews, one plain View and titleLayout, which is kept as the
 * LayoutTitleBinding of an included layout. Instances come from inflate or bind, and the
 * constructor stores every reference once. The click handler and view model arrive through the
 * abstract setters and are read back through the getters.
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
 * Base binding for fragment_meeting_setting: the settings in a meeting: the host's permissions for the members and
 * the waiting room, the user's microphone, speaker and camera, the video resolution, chat subtitles, and general
 * display options, the floating window and the network test.
 */
public abstract class FragmentMeetingSettingBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout bgLayout;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bigItemType;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView canDoubleClickSwitch;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clChat;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clFloat;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGeneral;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMeetingManage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clMemberPermission;
    /**
     * clNetTest is a UniversalIconTextItemView even though the other cl fields are
     * ConstraintLayouts, so it exposes the row widget's methods, not ConstraintLayout's.
     */
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView clNetTest;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVideo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clVoice;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout hostSettingLayout;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivCanChat;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivChangeName;
    @NonNull
    public final com.yz.fastimage.FastImageView ivChatLogo;
    @NonNull
    public final com.yz.fastimage.FastImageView ivGeneralLogo;
    @NonNull
    public final com.yz.fastimage.FastImageView ivManageLogo;
    @NonNull
    public final com.yz.fastimage.FastImageView ivPermissionLogo;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSharePermission;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivShowDanmaku;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSwitchCamera;
    /**
     * ivSwitchFloat is a FastImageView, unlike ivSwitchMicro, ivSwitchSpeaker and ivSwitchCamera,
     * so it does not share their UniversalIconTextItemView API.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView ivSwitchFloat;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSwitchMicro;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSwitchSpeaker;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivTranscriptionPermission;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivUnmuteOneself;
    @NonNull
    public final com.yz.fastimage.FastImageView ivVideoLogo;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivVideoPermission;
    @NonNull
    public final com.yz.fastimage.FastImageView ivVoiceLogo;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivWaitingRoom;
    /**
     * meetingSettingResolutionIcon is a FastImageView, while resolutionText is a
     * UniversalIconTextItemView row.
     */
    @NonNull
    public final com.yz.fastimage.FastImageView meetingSettingResolutionIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout meetingSettingResolutionLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout resolutionLayout;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView resolutionText;
    @NonNull
    public final com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView showMeetingDuration;
    /**
     * textView3 and tvFloat are the only plain TextViews in this binding.
     */
    @NonNull
    public final android.widget.TextView textView3;
    /**
     * As in FragmentMeetingNetTestBinding, this is a binding rather than a view: its views come
     * through its fields and its root through getRoot().
     */
    @NonNull
    public final com.android.steadywork.databinding.LayoutTitleBinding titleLayout;
    @NonNull
    public final android.widget.TextView tvFloat;
    /**
     * waterView is typed as the base View, so only View methods are available on it without a
     * cast.
     */
    @NonNull
    public final android.view.View waterView;
    /**
     * Neither bindable field is assigned in this class, so each stays null until the subclass's
     * setter stores a value, and the getters return that value.
     */
    @Bindable
    protected com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick mClick;
    /**
     * This is the same MeetingViewModel type FragmentMeetingNetTestBinding takes, so the two
     * screens can be handed one instance.
     */
    @Bindable
    protected com.android.steadywork.viewmodel.state.MeetingViewModel mViewModel;

    /**
     * The thirty-nine view arguments are positional and follow the alphabetical order of the field
     * names, matching the declarations above. Sixteen share the UniversalIconTextItemView type and
     * eleven the ConstraintLayout type, so a misplaced argument still compiles. For example,
     * passing ivSwitchSpeaker in ivSwitchMicro's slot would make ivSwitchMicro refer to the
     * speaker row. _bindingComponent and _localFieldCount go straight to ViewDataBinding.
     */
    public FragmentMeetingSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout bgLayout,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView bigItemType,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView canDoubleClickSwitch,
        androidx.constraintlayout.widget.ConstraintLayout clChat,
        androidx.constraintlayout.widget.ConstraintLayout clFloat,
        androidx.constraintlayout.widget.ConstraintLayout clGeneral,
        androidx.constraintlayout.widget.ConstraintLayout clMeetingManage,
        androidx.constraintlayout.widget.ConstraintLayout clMemberPermission,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView clNetTest,
        androidx.constraintlayout.widget.ConstraintLayout clVideo,
        androidx.constraintlayout.widget.ConstraintLayout clVoice,
        androidx.constraintlayout.widget.ConstraintLayout hostSettingLayout,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivCanChat,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivChangeName,
        com.yz.fastimage.FastImageView ivChatLogo,
        com.yz.fastimage.FastImageView ivGeneralLogo,
        com.yz.fastimage.FastImageView ivManageLogo,
        com.yz.fastimage.FastImageView ivPermissionLogo,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSharePermission,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivShowDanmaku,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSwitchCamera,
        com.yz.fastimage.FastImageView ivSwitchFloat,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSwitchMicro,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivSwitchSpeaker,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivTranscriptionPermission,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivUnmuteOneself,
        com.yz.fastimage.FastImageView ivVideoLogo,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivVideoPermission,
        com.yz.fastimage.FastImageView ivVoiceLogo,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView ivWaitingRoom,
        com.yz.fastimage.FastImageView meetingSettingResolutionIcon,
        androidx.constraintlayout.widget.ConstraintLayout meetingSettingResolutionLayout,
        androidx.constraintlayout.widget.ConstraintLayout resolutionLayout,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView resolutionText,
        com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView showMeetingDuration,
        android.widget.TextView textView3,
        com.android.steadywork.databinding.LayoutTitleBinding titleLayout,
        android.widget.TextView tvFloat,
        android.view.View waterView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments run in the same order as the parameters. A view added to the layout
        // needs a field, a parameter and an assignment at matching positions.
        this.bgLayout = bgLayout;
        this.bigItemType = bigItemType;
        this.canDoubleClickSwitch = canDoubleClickSwitch;
        this.clChat = clChat;
        this.clFloat = clFloat;
        this.clGeneral = clGeneral;
        this.clMeetingManage = clMeetingManage;
        this.clMemberPermission = clMemberPermission;
        this.clNetTest = clNetTest;
        this.clVideo = clVideo;
        this.clVoice = clVoice;
        this.hostSettingLayout = hostSettingLayout;
        this.ivCanChat = ivCanChat;
        this.ivChangeName = ivChangeName;
        this.ivChatLogo = ivChatLogo;
        this.ivGeneralLogo = ivGeneralLogo;
        this.ivManageLogo = ivManageLogo;
        this.ivPermissionLogo = ivPermissionLogo;
        this.ivSharePermission = ivSharePermission;
        this.ivShowDanmaku = ivShowDanmaku;
        this.ivSwitchCamera = ivSwitchCamera;
        this.ivSwitchFloat = ivSwitchFloat;
        this.ivSwitchMicro = ivSwitchMicro;
        this.ivSwitchSpeaker = ivSwitchSpeaker;
        this.ivTranscriptionPermission = ivTranscriptionPermission;
        this.ivUnmuteOneself = ivUnmuteOneself;
        this.ivVideoLogo = ivVideoLogo;
        this.ivVideoPermission = ivVideoPermission;
        this.ivVoiceLogo = ivVoiceLogo;
        this.ivWaitingRoom = ivWaitingRoom;
        this.meetingSettingResolutionIcon = meetingSettingResolutionIcon;
        this.meetingSettingResolutionLayout = meetingSettingResolutionLayout;
        this.resolutionLayout = resolutionLayout;
        this.resolutionText = resolutionText;
        this.showMeetingDuration = showMeetingDuration;
        this.textView3 = textView3;
        this.titleLayout = titleLayout;
        this.tvFloat = tvFloat;
        this.waterView = waterView;
    }

    /**
     * The concrete subclass implements this and stores the handler in mClick; null is allowed by
     * the annotation.
     */
    public abstract void setClick(@Nullable com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick Click);
    @Nullable
    public com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment.ProxyClick getClick() {
        return mClick;
    }

    /**
     * Follows the same contract as setClick, but for mViewModel.
     */
    public abstract void setViewModel(@Nullable com.android.steadywork.viewmodel.state.MeetingViewModel ViewModel);
    @Nullable
    public com.android.steadywork.viewmodel.state.MeetingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Takes the component from DataBindingUtil.getDefaultComponent, which is null unless
     * setDefaultComponent was called.
     */
    @NonNull
    public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with root null and attachToRoot false, so the returned root view is unparented and
     * any parent-dependent layout_ attributes are not yet resolved.
     */
    @NonNull
    public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates R.layout.fragment_meeting_setting and binds its root view to a
        // binding of this type.
        return ViewDataBinding.<FragmentMeetingSettingBinding>inflateInternal(inflater, R.layout.fragment_meeting_setting, null, false, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMeetingSettingBinding>inflateInternal(inflater, R.layout.fragment_meeting_setting, root, attachToRoot, component);
    }
    /**
     * The view must be the root of a tree inflated from R.layout.fragment_meeting_setting.
     */
    @NonNull
    public static FragmentMeetingSettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMeetingSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding found for the view was created for
        // R.layout.fragment_meeting_setting.
        return (FragmentMeetingSettingBinding)bind(component, view, R.layout.fragment_meeting_setting);
    }
}
