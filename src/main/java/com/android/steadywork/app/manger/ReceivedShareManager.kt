package com.android.steadywork.app.manger

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageCenter
import com.im.imsdk.v1.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

/** Sends a message to the people and groups picked in the forward picker. */
class ReceivedShareManager {
    companion object {
        /**
         * Forwards [message] to each target of [event] (its origin kept with it), once ForwardManager has the
         * target's conversation; closes [activity] afterwards when [finishAfterShare].
         */
        @JvmStatic
        fun shareToContacts(event: ForwardEvent, activity: Activity, message: TUIMessageBean, finishAfterShare: Boolean) {
            val fragmentActivity = activity as? FragmentActivity ?: return
            ForwardSourceManager.ensureForwardSource(message)
            val source = message.v2TIMMessage?.message ?: return
            event.list.forEach { target ->
                ForwardManager.forward(fragmentActivity, target, event, false) {
                    val groupId = targetGroupId(target) ?: return@forward
                    val copy = source.copyForSend(groupId, target.myTenantId)
                    copy.isForward = true
                    MessageCenter.getInstance().sendMessage(copy, object : V2TIMValueCallback<Message> {
                        override fun onSuccess(t: Message) {
                            ToastUtil.showToast(R.string.forward_success)
                            if (finishAfterShare && !activity.isFinishing) activity.finish()
                        }

                        override fun onError(code: Int, desc: String) {
                            ToastUtil.showToast(R.string.send_message_fail)
                        }
                    })
                }
            }
        }

        /** The target's chat: the group, or the one-to-one chat with the person. */
        private fun targetGroupId(target: ForwardUserBean): String? {
            if (target.isGroup) return target.groupId
            return SGroupManager.getGroupInfo(target.groupId, target.myTenantId, 3)?.groupId
                ?: appViewModel.getContactUserInfo(target.imUserId, target.myTenantId)?.imGroupId
        }
    }
}
