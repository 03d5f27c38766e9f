package com.dalralia.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseActivity
import com.android.steadywork.app.service.ForegroundService
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.databinding.ActivityMeetingRoomBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.calendar.MeetingSettingFragment
import androidx.appcompat.app.AlertDialog
import com.dalralia.data.model.MeetingShareType
import com.dalralia.data.model.MeetingUser
import com.dalralia.data.model.WaitingTargetReq
import com.dalralia.ext.handleJoinNeedWaitingRoom
import com.dalralia.manager.WaitingRoomController
import com.dalralia.manager.ConferenceController
import com.dalralia.network.meetingApiService
import com.dalralia.viewmodel.state.MeetingModel
import com.dalralia.whiteboard.WhiteboardEngine
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.network.AppException

/**
 * The meeting room (portrait and landscape layouts): joins the meeting given as "meetingId", shows its subject and
 * how long the user has been in it, and holds the controls: microphone, camera and its side, speaker, screen share
 * (with or without sound), a whiteboard, sharing the meeting, the members and leaving. While the room is open the
 * app keeps a foreground service (and its notification), so the call goes on in the background.
 */
class MeetingActivity : BaseActivity<MeetingModel, ActivityMeetingRoomBinding>() {

    companion object {
        const val EXTRA_MEETING_ID = "meetingId"
        private const val KEY_JOINED_AT = "joinedAt"

        fun start(context: Context, meetingId: String) {
            if (meetingId.isEmpty()) return
            val intent = Intent(context, MeetingActivity::class.java).putExtra(EXTRA_MEETING_ID, meetingId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    private val ctrl get() = ConferenceController.instance
    private val clock = Handler(Looper.getMainLooper())
    private var joinedAt = 0L
    private val tick = object : Runnable {
        override fun run() {
            val seconds = (SystemClock.elapsedRealtime() - joinedAt) / 1000
            mDatabind.meetingTime.text = "%02d:%02d:%02d".format(seconds / 3600, seconds / 60 % 60, seconds % 60)
            clock.postDelayed(this, 1000)
        }
    }

    /** The room turns with the device: it has a landscape layout. */
    override fun shouldApplyDynamicScreenOrientation(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ForegroundService.startForegroundService(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(KEY_JOINED_AT, joinedAt)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.mediaState = ctrl.mediaState
        mDatabind.roomState = ctrl.roomState
        mDatabind.click = ProxyClick()
        mDatabind.shareImg.setImageName("meeting_share.png")
        mDatabind.peopleImg.setImageName("meeting_people.png")
        mDatabind.moreImg.setImageName("meeting_more.png")
        val meetingId = intent.getStringExtra(EXTRA_MEETING_ID).orEmpty()
        if (ctrl.roomState.meetingId.get() == meetingId) {
            joinedAt = savedInstanceState?.getLong(KEY_JOINED_AT) ?: 0L
            onJoined()
            return
        }
        lifecycleScope.launch {
            try {
                ctrl.join(meetingId)
                onJoined()
            } catch (e: Exception) {
                val error = AppException.of(e)
                if (!handleJoinNeedWaitingRoom(error, meetingId)) ToastUtil.showToast(error.errorMsg)
                finish()
            }
        }
    }

    override fun createObserver() {
        ctrl.roomState.meetingTitle.observe(this) { mDatabind.meetingTitle.text = it }
        ctrl.mediaState.isAudioEnable.observe(this) { on ->
            mDatabind.muteStateIcon.setImageName(if (on) "meeting_mic_on.png" else "meeting_mic_off.png")
        }
        ctrl.mediaState.isVideoEnable.observe(this) { on ->
            mDatabind.videoIcon.setImageName(if (on) "meeting_video_on.png" else "meeting_video_off.png")
            mDatabind.reverseIcon.visibility = if (on) View.VISIBLE else View.GONE
        }
        ctrl.mediaState.isSpeakerOn.observe(this) { on ->
            mDatabind.speakerIcon.setImageName(if (on) "meeting_speaker_on.png" else "meeting_speaker_off.png")
        }
        ctrl.mediaState.isScreenSharing.observe(this) { sharing ->
            mDatabind.shareScreenLayout.visibility = if (sharing) View.VISIBLE else View.GONE
            mDatabind.videoLayout.visibility = if (sharing) View.GONE else View.VISIBLE
        }
        ctrl.settingState.showDuration.observe(this) { on -> mDatabind.meetingTime.visibility = if (on) View.VISIBLE else View.GONE }
        WaitingRoomController.instance.waiting.observe(this) { if (ctrl.isHost) askAboutWaiting(it) }
        ctrl.roomState.shareType.observe(this) { type ->
            if (type == MeetingShareType.Whiteboard.value) viewWhiteboard() else viewedSharer = null
        }
        ctrl.userState.allUsers.observe(this) { users ->
            mDatabind.peopleManagerText.text = getString(R.string.meeting_room_people, users.size)
        }
    }

    private fun onJoined() {
        // The host lets in those who wait.
        if (ctrl.isHost) WaitingRoomController.instance.startPolling(ctrl.roomState.meetingId.get())
        if (joinedAt == 0L) joinedAt = SystemClock.elapsedRealtime()
        clock.removeCallbacks(tick)
        clock.post(tick)
    }

    /** Asks the host about the first one who waits and has not been asked about. */
    private fun askAboutWaiting(waiting: List<MeetingUser>) {
        val next = waiting.firstOrNull { it.userId !in asked } ?: return
        asked += next.userId
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.meeting_waiting_host_ask, next.name.orEmpty()))
            .setPositiveButton(R.string.meeting_waiting_admit) { _, _ -> handleWaiting(next, true) }
            .setNegativeButton(R.string.meeting_waiting_reject) { _, _ -> handleWaiting(next, false) }
            .show()
    }

    private val asked = mutableSetOf<String>()

    private fun handleWaiting(user: MeetingUser, admit: Boolean) {
        lifecycleScope.launch {
            try {
                WaitingRoomController.instance.handle(listOf(WaitingTargetReq(user.userId, admit)))
            } catch (e: Exception) {
                ToastUtil.showToast(AppException.of(e).errorMsg)
            }
            askAboutWaiting(WaitingRoomController.instance.waiting.get())
        }
    }

    /** The whiteboard page's answer: the sharer closed it, or its share ended, so the share is given back. */
    private val whiteboard = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == WhiteboardActivity.RESULT_STOP_SHARE || result.resultCode == WhiteboardActivity.RESULT_SHARE_ENDED) {
            WhiteboardEngine.onShareStopped()
            lifecycleScope.launch { runCatching { ctrl.share(MeetingShareType.Whiteboard, false) } }
        }
    }

    /** Takes the meeting's share for a whiteboard and opens its room as the sharer, whose page publishes it. */
    private fun shareWhiteboard() = openWhiteboard(true, "") { ctrl.share(MeetingShareType.Whiteboard, true) }

    /** The member whose whiteboard this room opened to read (null while none is shared). */
    private var viewedSharer: String? = null

    /** Another member's whiteboard: opens its room to read. */
    private fun viewWhiteboard() {
        val sharer = ctrl.roomState.screenShareId.get()
        if (sharer.isNullOrEmpty() || sharer == ctrl.userState.myUserId.get() || sharer == viewedSharer) return
        viewedSharer = sharer
        openWhiteboard(false, ctrl.roomState.whiteboardSharerName.get())
    }

    /** Opens the whiteboard's room with the credentials the server gives, as its sharer or a reader, after [first]. */
    private fun openWhiteboard(isSharer: Boolean, sharerName: String, first: suspend () -> Unit = {}) {
        lifecycleScope.launch {
            try {
                first()
                val rsp = meetingApiService.getWhiteboardCredentials(ctrl.roomState.meetingId.get())
                val credentials = rsp.data
                if (!rsp.isSuccess || credentials == null) throw AppException(rsp.code, rsp.message)
                whiteboard.launch(WhiteboardActivity.buildIntent(this@MeetingActivity, credentials, isSharer, sharerName))
            } catch (e: Exception) {
                ToastUtil.showToast(AppException.of(e).errorMsg)
            }
        }
    }

    private fun leave() {
        WaitingRoomController.instance.stopPolling()
        lifecycleScope.launch {
            ctrl.leave()
            finish()
        }
    }

    override fun onDestroy() {
        clock.removeCallbacks(tick)
        // Turning the device makes a new room page, which keeps the service.
        if (!isChangingConfigurations) ForegroundService.stopService(this)
        super.onDestroy()
    }

    inner class ProxyClick {
        fun clickMute() = ctrl.mediaState.isAudioEnable.set(!ctrl.mediaState.isAudioEnable.get())

        fun clickOpenVideo() = ctrl.mediaState.isVideoEnable.set(!ctrl.mediaState.isVideoEnable.get())

        fun clickSwitchCamera() {
            if (ctrl.mediaState.isVideoEnable.get()) ctrl.mediaState.isFrontCamera.set(!ctrl.mediaState.isFrontCamera.get())
        }

        fun clickSwitchAudioRoute() = ctrl.mediaState.isSpeakerOn.set(!ctrl.mediaState.isSpeakerOn.get())

        /** Shares the sound of the device with the screen, or stops. */
        fun clickShareAudio() = ctrl.mediaState.captureAudioAudio.set(!ctrl.mediaState.captureAudioAudio.get())

        fun clickShareScreen() {
            lifecycleScope.launch {
                try {
                    ctrl.share(MeetingShareType.Screen, true)
                    ctrl.mediaState.isScreenSharing.set(true)
                } catch (e: Exception) {
                    ToastUtil.showToast(AppException.of(e).errorMsg)
                }
            }
        }

        fun clickStopShareScreen() {
            ctrl.mediaState.isScreenSharing.set(false)
            ctrl.mediaState.captureAudioAudio.set(false)
            lifecycleScope.launch { runCatching { ctrl.share(MeetingShareType.Screen, false) } }
        }

        /** Shares the meeting's subject and number through the system's share sheet. */
        fun clickShareMeeting() {
            val text = getString(R.string.meeting_room_share_text, ctrl.roomState.meetingTitle.get(), ctrl.roomState.meetingId.get())
            startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null))
        }

        fun clickMeetingEnd() = leave()

        fun clickManagerPeople() = startActivity(Intent(this@MeetingActivity, MeetingMemberActivity::class.java))

        /** The meeting's settings. */
        /** More actions: the meeting's settings, sharing a whiteboard. */
        fun clickRoomMore() {
            AlertDialog.Builder(this@MeetingActivity)
                .setItems(arrayOf(getString(R.string.meeting_settings), getString(R.string.meeting_room_share_whiteboard))) { _, which ->
                    if (which == 0) ContainerActivity.openActivity(this@MeetingActivity, MeetingSettingFragment::class.java, null)
                    else shareWhiteboard()
                }
                .show()
        }
    }
}
