/*
 * Binds the meeting-room screen's views to a MediaState, a view model and a ProxyClick handler.
 * The constructor takes every view out of the inflated layout, clears their tags, builds eleven
 * click callbacks and calls invalidateAll to schedule a first full pass. Setters and LiveData
 * observers only set bits in mDirtyFlags under a lock and request a rebind. executeBindings later
 * takes and clears those bits and updates only the views whose inputs changed. Clicks come back
 * through _internalCallbackOnClick, which forwards to whatever ProxyClick is set at the moment of
 * the click.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;
import com.android.steadywork.app.widget.ThemeSwitchView;
import com.android.steadywork.app.widget.ThemeSwitchViewBindingAdapter;
import com.android.steadywork.data.bindadapter.CustomBindAdapter;

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel;

import theme.ThemeColorProvider;

/**
 * Implements OnClickListener.Listener so each callback object can call back into this binding with
 * its own source id. The id, not the view, selects the handler in _internalCallbackOnClick.
 */
public class ActivityMeetingRoomBindingImpl extends ActivityMeetingRoomBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {

    /**
     * Holds null, so mapBindings is given no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each listed view id a fixed slot, 15 to 54, in the array mapBindings fills. The
     * constructor casts each slot to the matching base-class field, so changing a number here
     * means changing the cast that reads that slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoLayout, 15);
        sViewsWithIds.put(R.id.recyclerView, 16);
        sViewsWithIds.put(R.id.shareScreenLayout, 17);
        sViewsWithIds.put(R.id.myScreen, 18);
        sViewsWithIds.put(R.id.titleLayout, 19);
        sViewsWithIds.put(R.id.status_bar, 20);
        sViewsWithIds.put(R.id.titleBarLayout, 21);
        sViewsWithIds.put(R.id.iconLayout, 22);
        sViewsWithIds.put(R.id.floatIcon, 23);
        sViewsWithIds.put(R.id.meetingTime, 24);
        sViewsWithIds.put(R.id.rightLayout, 25);
        sViewsWithIds.put(R.id.micApplyBannerLayout, 26);
        sViewsWithIds.put(R.id.micApplyIconLayout, 27);
        sViewsWithIds.put(R.id.micApplyIcon, 28);
        sViewsWithIds.put(R.id.micApplyContent, 29);
        sViewsWithIds.put(R.id.micApplyAgree, 30);
        sViewsWithIds.put(R.id.floatBadgeRow, 31);
        sViewsWithIds.put(R.id.transcriptionBadgeLayout, 32);
        sViewsWithIds.put(R.id.whiteboardBadgeLayout, 33);
        sViewsWithIds.put(R.id.subtitleBoard, 34);
        sViewsWithIds.put(R.id.bottomTabLayout, 35);
        sViewsWithIds.put(R.id.muteStateIcon, 36);
        sViewsWithIds.put(R.id.micVolumeIcon, 37);
        sViewsWithIds.put(R.id.videoIcon, 38);
        sViewsWithIds.put(R.id.shareImg, 39);
        sViewsWithIds.put(R.id.peopleImg, 40);
        sViewsWithIds.put(R.id.UnreadCountTextView, 41);
        sViewsWithIds.put(R.id.peopleManagerText, 42);
        sViewsWithIds.put(R.id.moreImg, 43);
        sViewsWithIds.put(R.id.voteMoreDot, 44);
        sViewsWithIds.put(R.id.indicatorLayout, 45);
        sViewsWithIds.put(R.id.chatOverlayList, 46);
        sViewsWithIds.put(R.id.screenBtnLayout, 47);
        sViewsWithIds.put(R.id.chatInputLayout, 48);
        sViewsWithIds.put(R.id.chatDanmuIcon, 49);
        sViewsWithIds.put(R.id.chatDivider, 50);
        sViewsWithIds.put(R.id.chatEmojiIcon, 51);
        sViewsWithIds.put(R.id.chatInputHint, 52);
        sViewsWithIds.put(R.id.lockScreen, 53);
        sViewsWithIds.put(R.id.switchScreen, 54);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Label at slot 9 whose text executeBindings switches between the mute and mute-cancel
     * strings. Like mboundView11 (slot 11, the open/close video label), it is kept only in this
     * class, not in the base class.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Each callback field wraps this binding and a fixed source id, from mCallback66 as id 1 up to
     * mCallback76 as id 11. They are created once in the constructor and attached to views only
     * during a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    @Nullable
    private final android.view.View.OnClickListener mCallback68;
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback71;
    @Nullable
    private final android.view.View.OnClickListener mCallback69;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback66;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    /**
     * Asks mapBindings to walk root and fill a 55-slot array, then hands that array to the private
     * constructor. 55 covers slots 0 to 54, and 54 (switchScreen) is the highest slot in
     * sViewsWithIds.
     */
    public ActivityMeetingRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActivityMeetingRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 tells the base class how many LiveData slots to track, matching local field ids 0
        // to 3 used by updateLiveDataRegistration and onFieldChange. The null argument leaves one
        // base-class view field null.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[41]
            , (android.widget.LinearLayout) bindings[35]
            , (com.yz.fastimage.FastImageView) bindings[49]
            , (android.view.View) bindings[50]
            , (com.yz.fastimage.FastImageView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[48]
            , (com.dalralia.widget.TopFadeRecyclerView) bindings[46]
            , (android.widget.LinearLayout) bindings[31]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[45]
            , (android.view.View) bindings[7]
            , (com.yz.fastimage.FastImageView) bindings[53]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (com.yz.fastimage.FastImageView) bindings[28]
            , (android.widget.FrameLayout) bindings[27]
            , (com.yz.fastimage.FastImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.yz.fastimage.FastImageView) bindings[43]
            , (com.yz.fastimage.FastImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (com.dalralia.widget.SubtitleBoardView) bindings[34]
            , (com.yz.fastimage.FastImageView) bindings[54]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[32]
            , (com.yz.fastimage.FastImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[33]
            );
        // Clears the layout's tags from the views this class writes to. setRootTag then ties the
        // binding to root so it can be found from that view later.
        this.line.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.meetingEndTv.setTag(null);
        this.meetingTitle.setTag(null);
        this.moreIcon.setTag(null);
        this.muteStateIconLayout.setTag(null);
        this.openVideoIcon.setTag(null);
        this.parentLayout.setTag(null);
        this.peopleIcon.setTag(null);
        this.reverseIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.shareSoundSwitch.setTag(null);
        this.speakerIcon.setTag(null);
        this.stopShareScreen.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        // Source ids 1 to 11 here must match the cases in _internalCallbackOnClick. Each callback
        // is paired with its view in the full-rebind block of executeBindings; for example,
        // mCallback71 (id 6) goes on meetingEndTv and leads to clickMeetingEnd.
        mCallback74 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback70 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback68 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback76 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback75 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        mCallback71 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback69 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback72 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        mCallback66 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback73 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        // Marks everything dirty so the first pass reads all inputs, registers the LiveData
        // observers and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x100 rather than OR-ing it, which drops any finer bits. That loses nothing, because
     * 0x100 is part of every mask tested in executeBindings, so a full pass recomputes everything
     * anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, even 0x40, which drives no view update.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches each known variable id to its setter: 7 mediaState, 10 roomState, 5 click, 13
        // viewModel. Each cast throws ClassCastException if the object has the wrong type.
        boolean variableSet = true;
        if (7 == variableId) {
            setMediaState((com.dalralia.state.MediaState) variable);
        }
        else if (10 == variableId) {
            setRoomState((com.dalralia.state.RoomState) variable);
        }
        else if (5 == variableId) {
            setClick((com.dalralia.ui.activity.MeetingActivity.ProxyClick) variable);
        }
        else if (13 == variableId) {
            setViewModel((com.dalralia.viewmodel.state.MeetingModel) variable);
        }
        else {
            // False tells the caller this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 sits in masks 0x111, 0x114 and 0x118, so all three media-derived values are
     * recomputed. During that pass the LiveData slots are re-registered, which moves the observers
     * from the old state's LiveData to the new one's.
     */
    @Override
    public void setMediaState(@Nullable com.dalralia.state.MediaState MediaState) {
        this.mMediaState = MediaState;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * Only stores the value. It sets no dirty bit, requests no rebind, and executeBindings never
     * reads mRoomState.
     */
    @Override
    public void setRoomState(@Nullable com.dalralia.state.RoomState RoomState) {
        this.mRoomState = RoomState;
    }
    /**
     * Bit 0x40 is in none of the masks executeBindings tests, so the pass this requests changes no
     * view. The new handler still takes effect at once, because each click reads mClick when it
     * happens.
     */
    @Override
    public void setClick(@Nullable com.dalralia.ui.activity.MeetingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x80 falls in mask 0x182. The next pass therefore re-reads viewModel.themeColor,
     * re-registers slot 1 on it and pushes its track-on color to shareSoundSwitch.
     */
    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData in slots 0 to 3 changes; each slot's
     * helper sets one dirty bit. Returning true lets the base class schedule a rebind, while an
     * unknown slot returns false and triggers nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaStateIsAudioEnable((com.dalralia.livedata.LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelThemeColor((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeMediaStateIsVideoEnable((com.dalralia.livedata.LiveData) object, fieldId);
            case 3 :
                return onChangeMediaStateCaptureAudioAudio((com.dalralia.livedata.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole value changed. Bit 0x1 is in mask 0x111 but not in 0x114 or 0x118,
     * so only the mute label is recomputed.
     */
    private boolean onChangeMediaStateIsAudioEnable(com.dalralia.livedata.LiveData<java.lang.Boolean> MediaStateIsAudioEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is contained only in mask 0x182, so only the switch's track-on color is redone.
     */
    private boolean onChangeViewModelThemeColor(androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> ViewModelThemeColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 is contained only in mask 0x114, so only the open/close video label is redone.
     */
    private boolean onChangeMediaStateIsVideoEnable(com.dalralia.livedata.LiveData<java.lang.Boolean> MediaStateIsVideoEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is contained only in mask 0x118, so only the sound-share switch's checked state is
     * redone.
     */
    private boolean onChangeMediaStateCaptureAudioAudio(com.dalralia.livedata.LiveData<java.lang.Boolean> MediaStateCaptureAudioAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the same lock the setters use. A change that arrives
        // while views are being updated sets a fresh bit and gets its own later pass instead of
        // being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The state is read into a local once, so every use in this pass sees the same object even
        // if setMediaState runs meanwhile.
        com.dalralia.state.MediaState mediaState = mMediaState;
        java.lang.String mediaStateIsAudioEnableMboundView9AndroidStringMeetingBtMuteStateMboundView9AndroidStringJoinMeetMuteCancel = null;
        android.graphics.drawable.Drawable lineBackground = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsAudioEnable = null;
        java.lang.Boolean mediaStateIsAudioEnableGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsVideoEnable = null;
        boolean mediaStateIsVideoEnableGetValue = false;
        java.lang.Boolean mediaStateIsVideoEnableGet = null;
        java.lang.String mediaStateIsVideoEnableMboundView11AndroidStringMeetingBtCloseVideoMboundView11AndroidStringMeetingBtOpenVideo = null;
        boolean mediaStateCaptureAudioAudioGetValue = false;
        int viewModelThemeColorTrackOnColor = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateCaptureAudioAudio = null;
        boolean mediaStateIsAudioEnableGetValue = false;
        androidx.lifecycle.LiveData<com.base.baselib.theme.ThemeColor> viewModelThemeColor = null;
        java.lang.Boolean mediaStateCaptureAudioAudioGet = null;
        int themeLineColor = 0;
        com.base.baselib.theme.ThemeColor viewModelThemeColorGet = null;
        BaseViewModel viewModel = mViewModel;

        // 0x11d is the union of the three media masks below (0x111, 0x114 and 0x118). The whole
        // media block is therefore skipped when only the view model, the theme color or the click
        // handler changed.
        if ((dirtyFlags & 0x11dL) != 0) {


            // Runs on a full rebind (0x100), a new mediaState (0x10) or an isAudioEnable change
            // (0x1).
            if ((dirtyFlags & 0x111L) != 0) {
                    if (mediaState != null) {
                        // read mediaState.isAudioEnable
                        mediaStateIsAudioEnable = mediaState.isAudioEnable();
                    }
                    // Points slot 0 at the current isAudioEnable LiveData. With a null mediaState
                    // it passes null, which leaves slot 0 observing nothing.
                    updateLiveDataRegistration(0, mediaStateIsAudioEnable);


                    if (mediaStateIsAudioEnable != null) {
                        // read mediaState.isAudioEnable.getValue()
                        mediaStateIsAudioEnableGet = mediaStateIsAudioEnable.getValue();
                    }


                    // read safeUnbox(mediaState.isAudioEnable.getValue())
                    mediaStateIsAudioEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateIsAudioEnableGet);
                // Records the chosen branch only in the local copy (0x1000 for enabled, 0x800 for
                // disabled); mDirtyFlags is not touched.
                if((dirtyFlags & 0x111L) != 0) {
                    if(mediaStateIsAudioEnableGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // True picks meeting_bt_mute_state. False picks join_meet_mute_cancel, and so does
                // every null case, since safeUnbox maps a null Boolean to false. For example, a
                // null mediaState or an isAudioEnable holding null both show the mute-cancel text.
                if (mediaStateIsAudioEnableGetValue) {
                        // read @string/meeting_bt_mute_state
                        mediaStateIsAudioEnableMboundView9AndroidStringMeetingBtMuteStateMboundView9AndroidStringJoinMeetMuteCancel = mboundView9.getResources().getString(R.string.meeting_bt_mute_state);
                } else {
                        // read @string/join_meet_mute_cancel
                        mediaStateIsAudioEnableMboundView9AndroidStringMeetingBtMuteStateMboundView9AndroidStringJoinMeetMuteCancel = mboundView9.getResources().getString(R.string.join_meet_mute_cancel);
                }
            }

            // Same pattern for video on slot 2. With isVideoEnable true the label reads
            // meeting_bt_close_video; with false or null it reads meeting_bt_open_video.
            if ((dirtyFlags & 0x114L) != 0) {

                    if (mediaState != null) {
                        // read mediaState.isVideoEnable
                        mediaStateIsVideoEnable = mediaState.isVideoEnable();
                    }
                    // Re-registering slot 2 here keeps the observer on whichever isVideoEnable
                    // LiveData the current state holds, so later changes arrive as localFieldId 2.
                    updateLiveDataRegistration(2, mediaStateIsVideoEnable);


                    if (mediaStateIsVideoEnable != null) {
                        // read mediaState.isVideoEnable.getValue()
                        mediaStateIsVideoEnableGet = mediaStateIsVideoEnable.getValue();
                    }


                    // read safeUnbox(mediaState.isVideoEnable.getValue())
                    mediaStateIsVideoEnableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateIsVideoEnableGet);
                if((dirtyFlags & 0x114L) != 0) {
                    if(mediaStateIsVideoEnableGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if (mediaStateIsVideoEnableGetValue) {
                        // read @string/meeting_bt_close_video
                        mediaStateIsVideoEnableMboundView11AndroidStringMeetingBtCloseVideoMboundView11AndroidStringMeetingBtOpenVideo = mboundView11.getResources().getString(R.string.meeting_bt_close_video);
                } else {
                        // read @string/meeting_bt_open_video
                        mediaStateIsVideoEnableMboundView11AndroidStringMeetingBtCloseVideoMboundView11AndroidStringMeetingBtOpenVideo = mboundView11.getResources().getString(R.string.meeting_bt_open_video);
                }
            }

            // Slot 3 feeds the sound-share switch's checked state. A null state, LiveData or value
            // gives false, so the switch is shown unchecked.
            if ((dirtyFlags & 0x118L) != 0) {

                    if (mediaState != null) {
                        // read mediaState.captureAudioAudio
                        mediaStateCaptureAudioAudio = mediaState.getCaptureAudioAudio();
                    }
                    updateLiveDataRegistration(3, mediaStateCaptureAudioAudio);


                    if (mediaStateCaptureAudioAudio != null) {
                        // read mediaState.captureAudioAudio.getValue()
                        mediaStateCaptureAudioAudioGet = mediaStateCaptureAudioAudio.getValue();
                    }


                    // read safeUnbox(mediaState.captureAudioAudio.getValue())
                    mediaStateCaptureAudioAudioGetValue = androidx.databinding.ViewDataBinding.safeUnbox(mediaStateCaptureAudioAudioGet);
            }
        }
        // 0x182 covers a full rebind, a new viewModel (0x80) or a themeColor change (0x2).
        if ((dirtyFlags & 0x182L) != 0) {


                if (viewModel != null) {
                    // read viewModel.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
                }
                // Slot 1 follows the view model's themeColor LiveData, so a new ThemeColor value
                // reaches onChangeViewModelThemeColor and sets bit 0x2.
                updateLiveDataRegistration(1, viewModelThemeColor);


                if (viewModelThemeColor != null) {
                    // read viewModel.themeColor.getValue()
                    viewModelThemeColorGet = viewModelThemeColor.getValue();
                }


                // If themeColor or its value is null, the track-on color stays 0, and 0 is what
                // the switch receives.
                if (viewModelThemeColorGet != null) {
                    // read viewModel.themeColor.getValue().getTrackOnColor()
                    viewModelThemeColorTrackOnColor = viewModelThemeColorGet.getTrackOnColor();
                }
        }
        // The line color comes from ThemeColorProvider's current theme, not from any observed
        // value, so it is read only on a full rebind. A later theme switch reaches the line only
        // after invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

                // read ThemeColorProvider.getInstance().getCurrentTheme().getLineColor()
                themeLineColor = ThemeColorProvider.getInstance().getCurrentTheme().getLineColor();

                // setBackground takes a Drawable, so the int color is converted first.
                lineBackground = androidx.databinding.adapters.Converters.convertColorToDrawable(themeLineColor);
        }
        // The listeners are final and never change, so they are attached only on a full rebind;
        // ordinary state changes skip this block.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.line, lineBackground);
            CustomBindAdapter.setOnClick(this.meetingEndTv, mCallback71);
            CustomBindAdapter.setOnClick(this.meetingTitle, mCallback70);
            CustomBindAdapter.setOnClick(this.moreIcon, mCallback76);
            CustomBindAdapter.setOnClick(this.muteStateIconLayout, mCallback72);
            CustomBindAdapter.setOnClick(this.openVideoIcon, mCallback73);
            CustomBindAdapter.setOnClick(this.peopleIcon, mCallback75);
            CustomBindAdapter.setOnClick(this.reverseIcon, mCallback69);
            CustomBindAdapter.setOnClick(this.shareIcon, mCallback74);
            // The switch is passed as ThemeSwitchView, the same type both
            // ThemeSwitchViewBindingAdapter calls below receive.
            CustomBindAdapter.setOnClick((ThemeSwitchView) this.shareSoundSwitch, mCallback66);
            CustomBindAdapter.setOnClick(this.speakerIcon, mCallback68);
            CustomBindAdapter.setOnClick(this.stopShareScreen, mCallback67);
        }
        // Each text setter runs only when its own mask matched. For example, a video change leaves
        // the mute label untouched.
        if ((dirtyFlags & 0x114L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mediaStateIsVideoEnableMboundView11AndroidStringMeetingBtCloseVideoMboundView11AndroidStringMeetingBtOpenVideo);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, mediaStateIsAudioEnableMboundView9AndroidStringMeetingBtMuteStateMboundView9AndroidStringJoinMeetMuteCancel);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // The checked state and the track-on color are gated by separate masks (0x118 and
            // 0x182), so each updates without redoing the other.
            ThemeSwitchViewBindingAdapter.bindCsvChecked((ThemeSwitchView) this.shareSoundSwitch, mediaStateCaptureAudioAudioGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            ThemeSwitchViewBindingAdapter.bindCsvTrackOnColor((ThemeSwitchView) this.shareSoundSwitch, viewModelThemeColorTrackOnColor);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor. For example, tapping
        // openVideoIcon fires mCallback73 with id 8, which calls clickOpenVideo; an id outside 1
        // to 11 does nothing.
        switch(sourceId) {
            case 1: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                // mClick is read at click time, and when it is null the tap is dropped without
                // error. Every case below repeats this same check.
                if (mClickJavaLangObjectNull) {


                    mClick.clickShareAudio();
                }
                break;
            }
            // Id 2 comes from stopShareScreen.
            case 2: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickStopShareScreen();
                }
                break;
            }
            // Id 3 comes from speakerIcon.
            case 3: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickSwitchAudioRoute();
                }
                break;
            }
            // Id 4 comes from reverseIcon.
            case 4: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickSwitchCamera();
                }
                break;
            }
            // Id 5 comes from meetingTitle.
            case 5: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickShareMeeting();
                }
                break;
            }
            // Id 6 comes from meetingEndTv.
            case 6: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickMeetingEnd();
                }
                break;
            }
            // Id 7 comes from muteStateIconLayout.
            case 7: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickMute();
                }
                break;
            }
            // Id 8 comes from openVideoIcon.
            case 8: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickOpenVideo();
                }
                break;
            }
            // Id 9 comes from shareIcon.
            case 9: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickShareScreen();
                }
                break;
            }
            // Id 10 comes from peopleIcon.
            case 10: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickManagerPeople();
                }
                break;
            }
            // Id 11 comes from moreIcon.
            case 11: {
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick mClick = this.mClick;
                // mClick != null
                boolean mClickJavaLangObjectNull = false;
                // mClick
                mClickJavaLangObjectNull = (mClick) != (null);
                if (mClickJavaLangObjectNull) {


                    mClick.clickRoomMore();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: mediaState.isAudioEnable
        0x2L: viewModel.themeColor
        0x4L: mediaState.isVideoEnable
        0x8L: mediaState.captureAudioAudio
        0x10L: mediaState
        0x40L: click
        0x80L: viewModel
        0x100L: rebind all
        0x200L / 0x400L: video disabled / enabled
        0x800L / 0x1000L: audio disabled / enabled
      flag mapping end*/
}
