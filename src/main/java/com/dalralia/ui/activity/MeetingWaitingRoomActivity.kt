package com.dalralia.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.android.steadywork.R
import com.android.steadywork.app.util.ToastUtil
import com.dalralia.manager.WaitingRoomController

/**
 * The waiting room of a meeting ("meetingId") the host has to let the user into: it waits on the polled state, then
 * enters the room, or closes when the host turns the user away or the user leaves.
 */
class MeetingWaitingRoomActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, meetingId: String) {
            val intent = Intent(context, MeetingWaitingRoomActivity::class.java).putExtra(MeetingActivity.EXTRA_MEETING_ID, meetingId)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meeting_waiting_room)
        val meetingId = intent.getStringExtra(MeetingActivity.EXTRA_MEETING_ID).orEmpty()
        val controller = WaitingRoomController.instance
        findViewById<android.view.View>(R.id.tvWaitingLeave)!!.setOnClickListener {
            controller.stopPolling()
            finish()
        }
        controller.admitted.observe(this) { admitted ->
            when (admitted) {
                true -> {
                    MeetingActivity.start(this, meetingId)
                    finish()
                }
                false -> {
                    ToastUtil.showToast(R.string.meeting_waiting_rejected)
                    finish()
                }
                null -> {}
            }
        }
    }
}
