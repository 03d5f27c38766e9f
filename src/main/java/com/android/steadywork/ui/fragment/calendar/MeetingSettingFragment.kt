/*
 * Binds two kinds of switch. Host permissions are read from and written to the meeting server
 * through the view model's hostSettings, keyed by MeetingSettingReq names. Media state and local
 * preferences live in ConferenceController's mediaState and settingState LiveData: clicks flip
 * them directly and observers mirror them back into the switches. Host-only rows are hidden in
 * initView and loadSettings runs only for the host, so other users neither fetch nor change server
 * settings.
 */
package com.android.steadywork.ui.fragment.calendar

import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.app.widget.universalIconView.UniversalIconTextItemView
import com.android.steadywork.databinding.FragmentMeetingSettingBinding
import com.android.steadywork.viewmodel.state.MeetingViewModel
import com.dalralia.data.model.MeetingSettingReq
import com.dalralia.livedata.LiveData
import com.dalralia.manager.ConferenceController

/**
 * The settings in a meeting (the room's More): for the host, what the members may do and the waiting room, kept on
 * the meeting server; for everyone, the microphone, speaker and camera (the room's media), the resolution, chat over
 * the video, the meeting's duration in the room, double tap, the floating window, large tiles, and the network test.
 */
class MeetingSettingFragment : BaseFragment<MeetingViewModel, FragmentMeetingSettingBinding>() {

    /**
     * Getters, not stored values, so each use reads the controller's current instance and the
     * room's current meeting id.
     */
    private val ctrl get() = ConferenceController.instance
    private val meetingId get() = ctrl.roomState.meetingId.get()

    /** The host's switches, by their setting's name. */
    private val hostSwitches by lazy {
        mapOf(
            MeetingSettingReq.SHARE to mDatabind.ivSharePermission,
            MeetingSettingReq.VIDEO to mDatabind.ivVideoPermission,
            MeetingSettingReq.RENAME to mDatabind.ivChangeName,
            MeetingSettingReq.UNMUTE to mDatabind.ivUnmuteOneself,
            MeetingSettingReq.TRANSCRIPTION to mDatabind.ivTranscriptionPermission,
            MeetingSettingReq.CHAT to mDatabind.ivCanChat,
            MeetingSettingReq.WAITING_ROOM to mDatabind.ivWaitingRoom,
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.meeting_settings))
        // The same visibility value hides the host block, the waiting-room switch and textView3
        // together for non-hosts.
        val host = if (ctrl.isHost) View.VISIBLE else View.GONE
        mDatabind.hostSettingLayout.visibility = host
        mDatabind.ivWaitingRoom.visibility = host
        mDatabind.textView3.visibility = host
    }

    override fun createObserver() {
        val media = ctrl.mediaState
        val setting = ctrl.settingState
        follow(media.isAudioEnable, mDatabind.ivSwitchMicro)
        follow(media.isSpeakerOn, mDatabind.ivSwitchSpeaker)
        follow(media.isVideoEnable, mDatabind.ivSwitchCamera)
        follow(setting.showDanmaku, mDatabind.ivShowDanmaku)
        follow(setting.showDuration, mDatabind.showMeetingDuration)
        follow(setting.doubleClick, mDatabind.canDoubleClickSwitch)
        // The float, big-tile and resolution rows show an image or a right-hand text instead of a
        // switch, so they cannot use follow.
        setting.floatWindow.observe(viewLifecycleOwner) { on ->
            mDatabind.ivSwitchFloat.setImageName(if (on) "switch_on.png" else "switch_off.png")
        }
        setting.bigItem.observe(viewLifecycleOwner) { on ->
            mDatabind.bigItemType.setRightText(getString(if (on) R.string.meeting_mute_on else R.string.meeting_mute_off))
        }
        setting.hdVideo.observe(viewLifecycleOwner) { on ->
            mDatabind.resolutionText.setRightText(getString(if (on) R.string.meeting_setting_hd_on else R.string.meeting_setting_sd))
        }
        // A switch is on only when its name maps to true; a missing or null entry shows off, e.g.
        // settings without WAITING_ROOM leave ivWaitingRoom unchecked.
        mViewModel.hostSettings.observe(viewLifecycleOwner) { settings ->
            hostSwitches.forEach { (name, view) -> view.setSwitchChecked(settings[name] == true) }
        }
        mViewModel.error.observe(viewLifecycleOwner) { ToastUtil.showToast(it) }
    }

    override fun initData() {
        // Non-hosts never load, so hostSettings stays unset and the hidden host switches get no
        // value.
        if (ctrl.isHost) mViewModel.loadSettings(meetingId)
    }

    /**
     * Ties one Boolean LiveData to one switch for as long as the view lives.
     */
    private fun follow(value: LiveData<Boolean>, view: UniversalIconTextItemView) =
        value.observe(viewLifecycleOwner) { view.setSwitchChecked(it) }

    /**
     * Writes the negation of the stored value; the observers registered above redraw the switch,
     * so clicks never touch views.
     */
    private fun toggle(value: LiveData<Boolean>) = value.set(!value.get())

    /** Turns the host's setting [name] over, on the server; its switch follows the saved settings. */
    private fun host(name: String) = mViewModel.saveSetting(meetingId, name, mViewModel.hostSettings.value?.get(name) != true)

    inner class ProxyClick {
        // Each host click asks for the opposite of the last saved value; with nothing loaded the
        // value counts as off, so the first click requests on.
        fun share() = host(MeetingSettingReq.SHARE)

        fun turnOnVideo() = host(MeetingSettingReq.VIDEO)

        fun rename() = host(MeetingSettingReq.RENAME)

        fun unmuteOneself() = host(MeetingSettingReq.UNMUTE)

        fun switchTranscription() = host(MeetingSettingReq.TRANSCRIPTION)

        fun switchCanChat() = host(MeetingSettingReq.CHAT)

        fun switchWaitingRoom() = host(MeetingSettingReq.WAITING_ROOM)

        // Media and local clicks change controller state at once, with no server call and no error
        // path.
        fun switchMicro() = toggle(ctrl.mediaState.isAudioEnable)

        fun switchSpeaker() = toggle(ctrl.mediaState.isSpeakerOn)

        fun switchCamera() = toggle(ctrl.mediaState.isVideoEnable)

        fun switchDanmaku() = toggle(ctrl.settingState.showDanmaku)

        fun showMeetingDuration() = toggle(ctrl.settingState.showDuration)

        fun canDoubleClick() = toggle(ctrl.settingState.doubleClick)

        fun setHdScreen() = toggle(ctrl.settingState.hdVideo)

        fun switchFloat() = toggle(ctrl.settingState.floatWindow)

        fun setBigItem() = toggle(ctrl.settingState.bigItem)

        // The network test opens in its own container page, sharing no view model instance with
        // this one.
        fun netTest() = startContainerActivity(MeetingNetTestFragment::class.java)
    }
}
