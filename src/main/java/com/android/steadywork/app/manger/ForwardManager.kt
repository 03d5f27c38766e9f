/*
 * Decides how to forward a message to a chosen target, either sending at once or first making the
 * conversation it needs. For a group target it checks the group's status, reuses a local
 * conversation if there is one, and otherwise creates one from the group info. For a person it
 * looks up the contact, skips forwarding to oneself, and uses the group info found for that
 * person. If no group is found, it asks ContactUtils for a single chat through
 * SingleChatForwardCallback. The caller's forwardListener does the sending and runs only after a
 * usable conversation exists.
 */
package com.android.steadywork.app.manger

import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.showLoadingExt
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.chat.ForwardUserBean
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuikit.tuichat.bean.bus.ForwardEvent
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils

class ForwardManager {
    companion object {
        // Message types that may only be forwarded to one-to-one chats
        @JvmStatic
        val onlyC2CMessageTypeList: List<Int> = listOf(50, 51, 52, 55, 56, 54, 59, 65, 63)

        /**
         * The only result is whether and when forwardListener runs. It runs directly, inside a
         * createConversation callback, or is handed to SingleChatForwardCallback.
         */
        fun forward(activity: FragmentActivity, bean: ForwardUserBean, event: ForwardEvent, appendMessage: Boolean, forwardListener: () -> Unit) {
            if (bean.isGroup) {
                val type = 2 //用于检测，检查对应转发消息的群在不在，并获取群对应的信息
                val groupInfo = SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId, type)
                // A status of 3 on the group or on the member blocks the forward. When that
                // happens the listener is never called.
                if (groupInfo != null && (groupInfo.groupStatus == 3 || groupInfo.memberStatus == 3)) {
                    // The failure toast appears only when a single message is forwarded, so a
                    // batch forward fails without a message.
                    if (event.list.size == 1) {
                        ToastUtil.showToast(R.string.send_message_fail)
                    }
                } else {
                    val myConversation = ConversationManager.getInstance().getConversation(bean.groupId, bean.myTenantId)
                    if (myConversation != null) {//数据库找到对应群，群在，直接转发
                        //直接转发
                        forwardListener()
                    } else {//不直接展示群，在会话列表中无法搜到对应群，就需要创建会话了
                        // If the group info lookup returned null and no local conversation exists,
                        // neither the listener nor a toast fires.
                        if (groupInfo != null) {
                            ConversationManager.getInstance().createConversation(groupInfo.groupKey, groupInfo.groupName, groupInfo.groupAvatar, groupInfo.groupType, groupInfo.imUserId, false, null) {
                                forwardListener()
                            }
                        }
                    }
                }
            } else {
                val contactUserInfo = appViewModel.getContactUserInfo(bean.imUserId, bean.myTenantId)
                if (contactUserInfo == null) {
                    ToastUtil.showToast(R.string.send_message_fail)
                    return
                }
                val steadyWorkUserId = contactUserInfo.steadyWorkUserId
                val myUserInfo = appViewModel.getMyUserInfo()
                // Forwarding to your own user with no group id returns quietly, without a toast or
                // a listener call.
                if (steadyWorkUserId == myUserInfo?.steadyWorkUserId && bean.groupId.isEmpty()) {
                    return
                }

                val type = 3 //用于检测，检查对应转发消息的群在不在，并获取群对应的信息
                val groupInfo = SGroupManager.getGroupInfo(bean.groupId, bean.myTenantId, type)
                // Once the group info is found, its groupId is used for the conversation lookup
                // instead of bean.groupId.
                if (groupInfo != null) {//找到对应群，用群Id发信息即可
                    val myConversation = ConversationManager.getInstance().getConversation(groupInfo.groupId, bean.myTenantId)
                    if (myConversation == null) {//数据库没有会话，就需要创建会话
                        ConversationManager.getInstance().createConversation(groupInfo.groupKey, groupInfo.groupName, groupInfo.groupAvatar, groupInfo.groupType, groupInfo.imUserId, false, null) {
                            forwardListener()
                        }
                    } else {//数据库有会话，直接转发
                        forwardListener()
                    }
                } else {
                    // 没有对应的单聊群，需要先创建单聊群
                    if (appendMessage) {
                        // The loading indicator is shown only when appendMessage is true. The same
                        // flag and activity are passed on to the callback.
                        showLoadingExt(activity, "")
                    }
                    // The listener is passed to the callback and is not called here. Sending waits
                    // until the single chat has been resolved for this user and your IM id in the
                    // tenant.
                    ContactUtils.getSingleChat(
                        bean.imUserId,
                        appViewModel.getMyImUserIdByTenantId(bean.myTenantId),
                        SingleChatForwardCallback(appendMessage, activity, contactUserInfo, forwardListener)
                    )
                }
            }
        }
    }
}
