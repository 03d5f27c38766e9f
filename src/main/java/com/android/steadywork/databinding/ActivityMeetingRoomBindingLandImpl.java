/*
 * Binds the landscape meeting room layout: it finds its views, keeps a MediaState and a
 * ProxyClick, and pushes three LiveData<Boolean> values from the MediaState into two button labels
 * and one switch image, and attaches eleven click listeners. Setters and LiveData change callbacks
 * OR bits into mDirtyFlags under the object's lock and ask for a rebind. executeBindings then
 * swaps the flags to zero and refreshes only the views whose bits were set. Bits 0x1, 0x2 and 0x4
 * mark the audio, video and capture-audio LiveData, 0x8 a new MediaState, 0x20 a new click proxy
 * and 0x80 a full refresh. Taps reach _internalCallbackOnClick through numbered listeners, and
 * that method forwards each one to the ProxyClick it reads at tap time.
 */
package com.android.steadywork.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.steadywork.R;

// Landscape variant of the meeting room data binding.
public class ActivityMeetingRoomBindingLandImpl extends ActivityMeetingRoomBinding implements com.android.steadywork.generated.callback.OnClickListener.Listener {
    /**
     * The layout has no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots 14 to 55 of the 56-slot array that mapBindings fills, so views
     * with an id but no binding expression can still be handed to the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoLayout, 14);
        sViewsWithIds.put(R.id.recyclerView, 15);
        sViewsWithIds.put(R.id.shareScreenLayout, 16);
        sViewsWithIds.put(R.id.myScreen, 17);
        sViewsWithIds.put(R.id.otherScreen, 18);
        sViewsWithIds.put(R.id.status_bar, 19);
        sViewsWithIds.put(R.id.titleLayout, 20);
        sViewsWithIds.put(R.id.titleBarLayout, 21);
        sViewsWithIds.put(R.id.iconLayout, 22);
        sViewsWithIds.put(R.id.floatIcon, 23);
        sViewsWithIds.put(R.id.meetingTime, 24);
        sViewsWithIds.put(R.id.rightLayout, 25);
        sViewsWithIds.put(R.id.line, 26);
        sViewsWithIds.put(R.id.micApplyBannerLayout, 27);
        sViewsWithIds.put(R.id.micApplyIconLayout, 28);
        sViewsWithIds.put(R.id.micApplyIcon, 29);
        sViewsWithIds.put(R.id.micApplyContent, 30);
        sViewsWithIds.put(R.id.micApplyAgree, 31);
        sViewsWithIds.put(R.id.floatBadgeRow, 32);
        sViewsWithIds.put(R.id.transcriptionBadgeLayout, 33);
        sViewsWithIds.put(R.id.whiteboardBadgeLayout, 34);
        sViewsWithIds.put(R.id.subtitleBoard, 35);
        sViewsWithIds.put(R.id.bottomTabLayout, 36);
        sViewsWithIds.put(R.id.muteStateIcon, 37);
        sViewsWithIds.put(R.id.micVolumeIcon, 38);
        sViewsWithIds.put(R.id.videoIcon, 39);
        sViewsWithIds.put(R.id.shareImg, 40);
        sViewsWithIds.put(R.id.peopleImg, 41);
        sViewsWithIds.put(R.id.UnreadCountTextView, 42);
        sViewsWithIds.put(R.id.peopleManagerText, 43);
        sViewsWithIds.put(R.id.moreImg, 44);
        sViewsWithIds.put(R.id.voteMoreDot, 45);
        sViewsWithIds.put(R.id.indicatorLayout, 46);
        sViewsWithIds.put(R.id.chatOverlayList, 47);
        sViewsWithIds.put(R.id.screenBtnLayout, 48);
        sViewsWithIds.put(R.id.chatInputLayout, 49);
        sViewsWithIds.put(R.id.chatDanmuIcon, 50);
        sViewsWithIds.put(R.id.chatDivider, 51);
        sViewsWithIds.put(R.id.chatEmojiIcon, 52);
        sViewsWithIds.put(R.id.chatInputHint, 53);
        sViewsWithIds.put(R.id.lockScreen, 54);
        sViewsWithIds.put(R.id.switchScreen, 55);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * mboundView8 (mute button text) and mboundView10 (video button text) are held only by this
     * class, and only executeBindings writes to them.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback217;
    /**
     * Each of the eleven listeners is built with a source id equal to the number in its name minus
     * 210, so mCallback213 has id 3. That id picks the branch in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback213;
    @Nullable
    private final android.view.View.OnClickListener mCallback221;
    @Nullable
    private final android.view.View.OnClickListener mCallback214;
    @Nullable
    private final android.view.View.OnClickListener mCallback218;
    @Nullable
    private final android.view.View.OnClickListener mCallback215;
    @Nullable
    private final android.view.View.OnClickListener mCallback211;
    @Nullable
    private final android.view.View.OnClickListener mCallback219;
    @Nullable
    private final android.view.View.OnClickListener mCallback216;
    @Nullable
    private final android.view.View.OnClickListener mCallback212;
    @Nullable
    private final android.view.View.OnClickListener mCallback220;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view into a 56-element array, and the private constructor then
     * casts each slot to the view type the superclass expects.
     */
    public ActivityMeetingRoomBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed to the superclass matches the three observed LiveData fields, local ids 0 to 2,
     * used by onFieldChange and updateLiveDataRegistration.
     */
    private ActivityMeetingRoomBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the field type the superclass declares, so a layout whose view in
        // that slot has another type fails here with a ClassCastException.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[36]
            , (com.yz.fastimage.FastImageView) bindings[50]
            , (android.view.View) bindings[51]
            , (com.yz.fastimage.FastImageView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.LinearLayout) bindings[49]
            , (com.dalralia.widget.TopFadeRecyclerView) bindings[47]
            , (android.widget.LinearLayout) bindings[32]
            , (com.yz.fastimage.FastImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[46]
            , (android.view.View) bindings[26]
            , (com.yz.fastimage.FastImageView) bindings[54]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (com.yz.fastimage.FastImageView) bindings[29]
            , (android.widget.FrameLayout) bindings[28]
            , (com.yz.fastimage.FastImageView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.yz.fastimage.FastImageView) bindings[44]
            , (com.yz.fastimage.FastImageView) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.yz.fastimage.FastImageView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (com.yz.fastimage.FastImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.yz.fastimage.FastImageView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[1]
            , (com.yz.fastimage.FastImageView) bindings[3]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (com.dalralia.widget.SubtitleBoardView) bindings[35]
            , (com.yz.fastimage.FastImageView) bindings[55]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[33]
            , (com.yz.fastimage.FastImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.view.View) bindings[45]
            , (android.widget.LinearLayout) bindings[34]
            );
        // mboundView10 and mboundView8 are not passed to the superclass, so they are kept as
        // fields here.
        this.mboundView10 = (android.widget.TextView) bindings[10];
        // The tag is cleared on each bound view once mapBindings has located it, and setRootTag
        // then ties the root view to this binding.
        this.mboundView10.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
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
        mCallback217 = new com.android.steadywork.generated.callback.OnClickListener(this, 7);
        // The listeners are created once here, but they are attached to views only in an
        // executeBindings pass that has bit 0x80 set.
        mCallback213 = new com.android.steadywork.generated.callback.OnClickListener(this, 3);
        mCallback221 = new com.android.steadywork.generated.callback.OnClickListener(this, 11);
        mCallback214 = new com.android.steadywork.generated.callback.OnClickListener(this, 4);
        mCallback218 = new com.android.steadywork.generated.callback.OnClickListener(this, 8);
        mCallback215 = new com.android.steadywork.generated.callback.OnClickListener(this, 5);
        mCallback211 = new com.android.steadywork.generated.callback.OnClickListener(this, 1);
        mCallback219 = new com.android.steadywork.generated.callback.OnClickListener(this, 9);
        mCallback216 = new com.android.steadywork.generated.callback.OnClickListener(this, 6);
        mCallback212 = new com.android.steadywork.generated.callback.OnClickListener(this, 2);
        mCallback220 = new com.android.steadywork.generated.callback.OnClickListener(this, 10);
        // Marking everything dirty makes the first executeBindings fill both labels, the switch
        // image and all click listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x80 instead of ORing it in. Every group mask in executeBindings includes 0x80, so
     * that single bit already forces every view to refresh and any finer bits would add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        // Changes made before the pass runs accumulate in one set of flags and are handled
        // together.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is still waiting for executeBindings. The lock keeps this
     * read consistent with setters running on other threads.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 7 is the MediaState, 10 the RoomState, 5 the click proxy and 13
     * the view model. Any other id changes nothing and returns false. A known id given an object
     * of the wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting 0x8 makes the next executeBindings re-read and re-register all three of the
     * MediaState's LiveData, because 0x8 is part of masks 0x89, 0x8a and 0x8c.
     */
    @Override
    public void setMediaState(@Nullable com.dalralia.state.MediaState MediaState) {
        this.mMediaState = MediaState;
        synchronized(this) {
            // The OR happens under the same lock executeBindings uses to swap the flags, so the
            // bit cannot be lost between that read and the reset.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setRoomState(@Nullable com.dalralia.state.RoomState RoomState) {
        this.mRoomState = RoomState;
    }
    /**
     * The listeners read mClick only when a tap arrives, so a replaced or null proxy takes effect
     * on the next tap without reattaching any listener.
     */
    @Override
    public void setClick(@Nullable com.dalralia.ui.activity.MeetingActivity.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalralia.viewmodel.state.MeetingModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * Runs when an observed LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration: 0 for audio, 1 for video, 2 for capture audio. Any other slot
     * returns false and marks nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMediaStateIsAudioEnable((com.dalralia.livedata.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeMediaStateIsVideoEnable((com.dalralia.livedata.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeMediaStateCaptureAudioAudio((com.dalralia.livedata.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 counts as a change here; it sets bit 0x1 and returns true so a rebind
     * follows. Other field ids return false. The video and capture-audio handlers below do the
     * same with bits 0x2 and 0x4.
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
    private boolean onChangeMediaStateIsVideoEnable(com.dalralia.livedata.LiveData<java.lang.Boolean> MediaStateIsVideoEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMediaStateCaptureAudioAudio(com.dalralia.livedata.LiveData<java.lang.Boolean> MediaStateCaptureAudioAudio, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two stages: it computes values for the dirty groups, then writes them to views.
     * Example: after setMediaState with audio true and video null, the flags are 0x8. All three
     * groups run, mboundView8 gets meeting_bt_mute_state, and mboundView10 falls back to
     * meeting_bt_open_video. The click listeners are left alone because 0x80 is clear.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed inside the lock, so a change that lands during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no MediaState, or a LiveData holding null, each Boolean stays false. That selects
        // join_meet_mute_cancel, meeting_bt_open_video and switch_off.png.
        java.lang.Boolean mediaStateIsAudioEnableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsAudioEnable = null;
        com.dalralia.state.MediaState mediaState = mMediaState;
        java.lang.String mediaStateIsAudioEnableGetValueMeetingBtMuteStateMboundView8AndroidStringJoinMeetMuteCancel = null;
        java.lang.Boolean mediaStateIsVideoEnableGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateIsVideoEnable = null;
        java.lang.String mediaStateCaptureAudioAudioGetValueJavaLangStringSwitchOnPngJavaLangStringSwitchOffPng = null;
        java.lang.Boolean mediaStateCaptureAudioAudioGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> mediaStateCaptureAudioAudio = null;
        java.lang.Boolean mediaStateIsAudioEnableGetValueBoolean = false;
        boolean mediaStateIsVideoEnableGetValueBoolean1 = false;
        java.lang.String mediaStateIsVideoEnableGetValueMeetingBtCloseVideoMboundView10AndroidStringMeetingBtOpenVideo = null;
        boolean mediaStateCaptureAudioAudioGetValueBoolean = false;

        // 0x8f is the union of the three group masks. Each group mask joins its own LiveData bit
        // with 0x8 (new MediaState) and 0x80 (full refresh).
        if ((dirtyFlags & 0x8fL) != 0) {


            if ((dirtyFlags & 0x89L) != 0) {

                    if (mediaState != null) {
                        // read mediaState.isAudioEnable
                        mediaStateIsAudioEnable = mediaState.isAudioEnable();
                    }
                    // Registering the current LiveData on slot 0 routes its later changes to
                    // onFieldChange with local id 0.
                    updateLiveDataRegistration(0, mediaStateIsAudioEnable);

                    // The value is read once per pass. A null LiveData leaves the Boolean null,
                    // which the next step treats as false.
                    if (mediaStateIsAudioEnable != null) {
                        // read mediaState.isAudioEnable.getValue()
                        mediaStateIsAudioEnableGetValue = mediaStateIsAudioEnable.getValue();
                    }


                    if ((dirtyFlags & 0x89L) != 0) {
                        // A null value keeps the false default, so a LiveData that is not yet set
                        // shows the cancel-mute text.
                        if (mediaStateIsAudioEnableGetValue != null) {
                            mediaStateIsAudioEnableGetValueBoolean = mediaStateIsAudioEnableGetValue;
                        }
                        if((dirtyFlags & 0x89L) != 0) {
                            if(mediaStateIsAudioEnableGetValueBoolean) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read mediaState.isAudioEnable.getValue() ? @string/meeting_bt_mute_state : @string/join_meet_mute_cancel
                        mediaStateIsAudioEnableGetValueMeetingBtMuteStateMboundView8AndroidStringJoinMeetMuteCancel = ((mediaStateIsAudioEnableGetValueBoolean) ? (mboundView8.getResources().getString(R.string.meeting_bt_mute_state)) : (mboundView8.getResources().getString(R.string.join_meet_mute_cancel)));
                    }
                }
            // The video group repeats the same steps on slot 1 when 0x2, 0x8 or 0x80 is set. True
            // selects meeting_bt_close_video; false or null selects meeting_bt_open_video.
            if ((dirtyFlags & 0x8aL) != 0) {

                    if (mediaState != null) {
                        // read mediaState.isVideoEnable
                        mediaStateIsVideoEnable = mediaState.isVideoEnable();
                    }
                    updateLiveDataRegistration(1, mediaStateIsVideoEnable);

                    if (mediaStateIsVideoEnable != null) {
                        // read mediaState.isVideoEnable.getValue()
                        mediaStateIsVideoEnableGetValue = mediaStateIsVideoEnable.getValue();
                    }


                    if ((dirtyFlags & 0x8aL) != 0) {
                        if (mediaStateIsVideoEnableGetValue != null) {
                            mediaStateIsVideoEnableGetValueBoolean1 = mediaStateIsVideoEnableGetValue;
                        }
                        if((dirtyFlags & 0x8aL) != 0) {
                            if(mediaStateIsVideoEnableGetValueBoolean1) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read mediaState.isVideoEnable.getValue() ? @string/meeting_bt_close_video : @string/meeting_bt_open_video
                        mediaStateIsVideoEnableGetValueMeetingBtCloseVideoMboundView10AndroidStringMeetingBtOpenVideo = ((mediaStateIsVideoEnableGetValueBoolean1) ? (mboundView10.getResources().getString(R.string.meeting_bt_close_video)) : (mboundView10.getResources().getString(R.string.meeting_bt_open_video)));
                    }
                }
            // The capture-audio group uses slot 2. True selects the image name switch_on.png;
            // false or null selects switch_off.png, shown on shareSoundSwitch.
            if ((dirtyFlags & 0x8cL) != 0) {

                    if (mediaState != null) {
                        // read mediaState.captureAudio.audio
                        mediaStateCaptureAudioAudio = mediaState.getCaptureAudioAudio();
                    }
                    updateLiveDataRegistration(2, mediaStateCaptureAudioAudio);

                    if (mediaStateCaptureAudioAudio != null) {
                        // read mediaState.captureAudio.audio.getValue()
                        mediaStateCaptureAudioAudioGetValue = mediaStateCaptureAudioAudio.getValue();
                    }


                    if ((dirtyFlags & 0x8cL) != 0) {
                        if (mediaStateCaptureAudioAudioGetValue != null) {
                            mediaStateCaptureAudioAudioGetValueBoolean = mediaStateCaptureAudioAudioGetValue;
                        }
                        if((dirtyFlags & 0x8cL) != 0) {
                            if(mediaStateCaptureAudioAudioGetValueBoolean) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read mediaState.captureAudio.audio.getValue() ? "switch_on.png" : "switch_off.png"
                        mediaStateCaptureAudioAudioGetValueJavaLangStringSwitchOnPngJavaLangStringSwitchOffPng = ((mediaStateCaptureAudioAudioGetValueBoolean) ? ("switch_on.png") : ("switch_off.png"));
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8aL) != 0) {

            // The video label is written only when 0x8a overlaps the flags, so a change to the
            // audio LiveData alone (0x1) leaves this text as it was.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mediaStateIsVideoEnableGetValueMeetingBtCloseVideoMboundView10AndroidStringMeetingBtOpenVideo);
        }
        // Uses the same mask as the audio group above, so the string written here was always
        // computed earlier in this pass.
        if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mediaStateIsAudioEnableGetValueMeetingBtMuteStateMboundView8AndroidStringJoinMeetMuteCancel);
        }
        // Click listeners are attached only on a full refresh (0x80), which invalidateAll sets
        // during construction.
        if ((dirtyFlags & 0x80L) != 0) {

            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingEndTv, mCallback216);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.meetingTitle, mCallback215);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.moreIcon, mCallback221);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.muteStateIconLayout, mCallback217);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.openVideoIcon, mCallback218);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.peopleIcon, mCallback220);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.reverseIcon, mCallback214);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.shareIcon, mCallback219);
            // shareSoundSwitch gets the listener with id 1, which forwards to clickShareAudio.
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick((com.yz.fastimage.FastImageView) this.shareSoundSwitch, mCallback211);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.speakerIcon, mCallback213);
            com.android.steadywork.data.bindadapter.CustomBindAdapter.setOnClick(this.stopShareScreen, mCallback212);
        }
        // The image name was computed in the 0x8c group, which shares this mask, so it is never
        // written without being computed first.
        if ((dirtyFlags & 0x8cL) != 0) {

            ((com.yz.fastimage.FastImageView) this.shareSoundSwitch).setImageName(mediaStateCaptureAudioAudioGetValueJavaLangStringSwitchOnPngJavaLangStringSwitchOffPng);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Routes a tap by source id. Each case copies mClick into a local once, so a concurrent
        // setClick cannot null it between the check and the call. A null proxy turns the tap into
        // a no-op.
        switch(sourceId) {
            // Id 1, from shareSoundSwitch.
            case 1: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickShareAudio();
                }
                break;
            }
            // Id 7, from muteStateIconLayout.
            case 7: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickMute();
                }
                break;
            }
            // Id 3, from speakerIcon.
            case 3: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSwitchAudioRoute();
                }
                break;
            }
            // Id 5, from meetingTitle.
            case 5: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickShareMeeting();
                }
                break;
            }
            // Id 11, from moreIcon.
            case 11: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickRoomMore();
                }
                break;
            }
            // Id 4, from reverseIcon.
            case 4: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickSwitchCamera();
                }
                break;
            }
            // Id 6, from meetingEndTv.
            case 6: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickMeetingEnd();
                }
                break;
            }
            // Id 9, from shareIcon.
            case 9: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickShareScreen();
                }
                break;
            }
            // Id 2, from stopShareScreen.
            case 2: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickStopShareScreen();
                }
                break;
            }
            // Id 10, from peopleIcon.
            case 10: {
                // localize variables for thread safety
                // click != null
                boolean clickJavaLangObjectNull = false;
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickManagerPeople();
                }
                break;
            }
            // Id 8, from openVideoIcon.
            case 8: {
                // localize variables for thread safety
                // click
                com.dalralia.ui.activity.MeetingActivity.ProxyClick click = mClick;
                // click != null
                boolean clickJavaLangObjectNull = false;



                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {
                    click.clickOpenVideo();
                }
                break;
            }
        }
    }
}
