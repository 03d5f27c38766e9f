package com.android.steadywork.app.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.android.steadywork.R
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.data.model.enums.CallStatusType
import com.im.imsdk.message.CallSignalElement
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageCenter

/**
 * Incoming calls through the IM: while a call to the user rings, CallInService keeps its notice in the
 * foreground; it stops when the caller cancels or the call ends, and a short while after it is declined.
 */
object CallInManager : MessageCenter.CallSignalListener {

    private const val CHANNEL_ID = "1231"
    private var appContext: Context? = null
    private var ringingCallId: String? = null
    /** The call ringing or taken, until it ends. */
    private var callId: String? = null

    /** Listens to the IM's call signals for the app's lifetime. */
    @JvmStatic
    fun register(context: Context) {
        appContext = context.applicationContext
        ringingCallId = null
        callId = null
        MessageCenter.getInstance().removeCallSignalListener(this)
        MessageCenter.getInstance().addCallSignalListener(this)
    }

    override fun onCallSignal(message: Message, signal: CallSignalElement) {
        val context = appContext ?: return
        // The app's call state (eventViewModel.callPhoneStatus): calling from the invitation until that call is over.
        if (signal.action != CallSignalElement.ACTION_INVITE && signal.callId == callId) {
            callId = null
            eventViewModel.callPhoneStatus.value = CallStatusType.NOTHING.type
        }
        when (signal.action) {
            CallSignalElement.ACTION_INVITE -> if (!message.isSelf) {
                ringingCallId = signal.callId
                callId = signal.callId
                eventViewModel.callPhoneStatus.value = CallStatusType.CALLING.type
                CallInService.startForegroundService(context, buildNotification(context, signal))
            }
            CallSignalElement.ACTION_CANCEL, CallSignalElement.ACTION_END -> if (signal.callId == ringingCallId) {
                ringingCallId = null
                CallInService.stopService(context)
            }
            CallSignalElement.ACTION_REJECT -> if (signal.callId == ringingCallId) {
                ringingCallId = null
                CallInService.stopService(context, CallInService.STOP_AFTER_DECLINE_MS)
            }
        }
    }

    /** The ringing call was answered another way (its meeting was joined): its notice goes. */
    @JvmStatic
    fun callHandled() {
        val context = appContext ?: return
        if (ringingCallId == null) return
        ringingCallId = null
        CallInService.stopService(context)
    }

    private fun buildNotification(context: Context, signal: CallSignalElement): Notification {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "call_in_channel", NotificationManager.IMPORTANCE_HIGH))
        }
        val kind = context.getString(if (signal.video) R.string.chat_message_video_call else R.string.chat_message_voice_call)
        return NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.mipmap.notif_smallicon)
            .setContentTitle(context.getString(R.string.notification_title))
            .setContentText(signal.inviterName.orEmpty() + " " + kind)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .build()
    }
}
