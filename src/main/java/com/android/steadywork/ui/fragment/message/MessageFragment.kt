package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.databinding.FragmentMessageBinding
import com.android.steadywork.ui.fragment.calendar.CalendarHomeFragment
import com.android.steadywork.viewmodel.state.MessageViewModel
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager

/**
 * The message tab: the title bar (contacts, starred, calendar, search, add) over the IM conversation list,
 * newest first with unread badges; a tap opens the conversation's chat page (as ChatExt's openChat opens a chat: title bar,
 * settings, card taps) and clears its unread count.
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
        ConversationManager.getInstance().markRead(conversation.groupId, conversation.tenantId)
        startChatActivity(conversation.groupId, conversation.groupType, conversation.tenantId, conversation.groupName.orEmpty(), conversation.isNoDisturb)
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
