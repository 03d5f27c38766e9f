package com.android.steadywork.ui.fragment.message

import android.content.Intent
import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.databinding.FragmentMessageBinding
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment

/**
 * The message tab: the title bar (contacts, starred, calendar, search, add) over the IM conversation list,
 * newest first with unread badges; a tap opens the conversation's chat page and clears its unread count.
 */
class MessageFragment : BaseFragment<MessageViewModel, FragmentMessageBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.conversationLayout.setOnItemClickListener { openChat(it) }
        mDatabind.conversationLayout.setOnTotalUnreadCountChangedListener { mViewModel.totalUnreadCount.set(it) }
        mDatabind.conversationLayout.initDefault()
    }

    private fun openChat(conversation: Conversation) {
        val chatInfo = ChatInfo().apply {
            groupId = conversation.groupId
            myTenantId = conversation.tenantId
            groupType = conversation.groupType
            chatName = conversation.groupName
            faceUrl = conversation.avatar
            isTopChat = conversation.isTop
            isNoDisturb = conversation.isNoDisturb
            draftText = conversation.draftText
            draftTime = conversation.draftTime
        }
        ConversationManager.getInstance().markRead(conversation.groupId, conversation.tenantId)
        val page = if (conversation.groupType == 0) TUIC2CChatFragment::class.java else TUIGroupChatFragment::class.java
        startChatActivity(page.canonicalName, Bundle().apply { putSerializable(TUIBaseChatFragment.CHAT_INFO, chatInfo) },
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    inner class ProxyClick {
        /** The contacts page is not part of this build yet. */
        fun toContact() {}

        /** The starred messages page is not part of this build yet. */
        fun toStar() {}

        fun toCalendar() = startContainerActivity(CalendarHomeFragment::class.java)

        fun toSearch() = startContainerActivity(MessageSearchContainerFragment::class.java)

        /** The add menu (new group, add friend, scan) is not part of this build yet. */
        fun toAdd() {}
    }
}
