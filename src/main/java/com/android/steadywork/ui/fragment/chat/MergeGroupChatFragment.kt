/*
 * Builds a ChatInfo from the arguments, sets up either the application title layout or the chat
 * title bar, and then hosts a TUI chat fragment in R.id.fragment through showChat. For a
 * one-to-one chat, showChat collects every one-to-one conversation with the same IM user. If there
 * is more than one, it shows the enterprise switcher, whose pick builds a new chatInfo and calls
 * showChat again. chatInfo is the shared state: openSettings and the tenant fallbacks in
 * onMessageClick read its current value, so after a switch they follow the picked enterprise.
 * onMessageClick sends each message bean type to a file, schedule, contact, meeting, H5 or cloud
 * page.
 */
package com.android.steadywork.ui.fragment.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.steadywork.R
import com.android.steadywork.app.App
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.config.UrlConfig
import com.android.steadywork.app.util.TenantUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.businesscard.BusinessSettingInfoBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentChatGroupMergeBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.activity.h5.WebCloudActivity
import com.android.steadywork.ui.activity.h5.WebH5Activity
import com.android.steadywork.ui.fragment.calendar.ScheduleDetailFragment
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.message.NoticeMoreFragment
import com.dalralia.ui.activity.MeetingActivity
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.gson.GsonUtil
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.*
import com.tencent.qcloud.tuikit.tuichat.component.file.FileViewActivity
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemClickListener
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIBaseChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatFragment
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * The chat page: one conversation (groupId, myTenantId, groupType, chatName, ... in its arguments) with its title
 * bar; a one-to-one chat with someone the user also knows in other enterprises merges those chats, switched by
 * enterprise. Taps on messages open what they name: a file's page, a schedule, a person, or the H5 page a card
 * routes to.
 */
class MergeGroupChatFragment : BaseFragment<BaseViewModel, FragmentChatGroupMergeBinding>(), OnItemClickListener {

    /**
     * Set first in initView and replaced on each enterprise switch; every later read sees the chat
     * currently shown.
     */
    private lateinit var chatInfo: ChatInfo

    override fun initView(savedInstanceState: Bundle?) {
        val args = requireArguments()
        // Missing string keys become empty or null, and missing numbers and flags become 0 or
        // false. A missing groupType therefore takes the one-to-one path.
        chatInfo = ChatInfo().apply {
            groupId = args.getString("groupId").orEmpty()
            chatName = args.getString("chatName").orEmpty()
            draftText = args.getString("draftText")
            draftTime = args.getLong("draftTime")
            isTopChat = args.getBoolean("isTopChat")
            faceUrl = args.getString("faceUrl")
            isNoDisturb = args.getBoolean("isNoDisturb")
            groupType = args.getInt("groupType")
            myTenantId = args.getInt("myTenantId")
            appBottomButtonStyle = args.getInt("appBottomButtonStyle")
        }
        // Sizes the status bar spacer to the real status bar height.
        mDatabind.statusBar.layoutParams.height = App.getStatusBarHeight()
        // Application chats hide chatTitleBar and show titleLayout instead; every other type takes
        // the else branch.
        if (chatInfo.groupType == GROUP_TYPE_APPLICATION) {
            // An application's notices: its own title, no chat title bar.
            mDatabind.chatTitleBar.visibility = View.GONE
            mDatabind.titleLayout.visibility = View.VISIBLE
            mDatabind.tvApprove.text = chatInfo.chatName
            mDatabind.leftClose.setOnClickListener { finish() }
            mDatabind.rightText.visibility = View.VISIBLE
            mDatabind.rightText.text = getString(R.string.chat_more_open)
            mDatabind.rightText.setOnClickListener { openSettings() }
        } else {
            mDatabind.chatTitleBar.setTitle(chatInfo.chatName)
            mDatabind.chatTitleBar.setOnLeftClickListener { finish() }
            mDatabind.chatTitleBar.setRightText(getString(R.string.chat_more_open))
            mDatabind.chatTitleBar.setOnRightClickListener { openSettings() }
        }
        // Runs after the title setup, so the first chat fragment is hosted as soon as the view is
        // built.
        showChat(chatInfo)
    }

    /** The conversation's list in the page, and the enterprise tabs of a merged one-to-one chat. */
    private fun showChat(info: ChatInfo) {
        // Looked up in the local conversation list by group id and tenant.
        val conversation = ConversationManager.getInstance().getConversation(info.groupId, info.myTenantId)
        // The empty view appears only when no conversation is found and the chat is not an
        // application's.
        mDatabind.emptyView?.llEmpty?.visibility = if (conversation == null && info.groupType != GROUP_TYPE_APPLICATION) View.VISIBLE else View.GONE
        // Only a one-to-one chat (groupType 0) with a non-empty peer id is merged. The list
        // includes the current conversation, so a size above 1 means the peer is known in at least
        // one other enterprise. For example, the same peer in tenants 3 and 7 gives two entries.
        val merged = conversation?.imUserId?.takeIf { info.groupType == 0 && it.isNotEmpty() }?.let { other ->
            ConversationManager.getInstance().conversationList.filter { it.groupType == 0 && it.imUserId == other }
        }.orEmpty()
        if (merged.size > 1) {
            mDatabind.switchEnterpriseView.visibility = View.VISIBLE
            // Each tab pairs a tenant id with its name from TenantUtil; info.myTenantId marks the
            // current tab.
            mDatabind.switchEnterpriseView.setEnterprises(
                merged.map { it.tenantId to TenantUtil.getTenantNameById(it.tenantId, false, true) }, info.myTenantId
            ) { tenantId ->
                val target = merged.first { it.tenantId == tenantId }
                // Only the group id, tenant, type and name carry over; the draft, pin, avatar and
                // no-disturb fields keep ChatInfo's defaults.
                chatInfo = ChatInfo().apply {
                    groupId = target.groupId
                    myTenantId = target.tenantId
                    groupType = 0
                    chatName = info.chatName
                }
                // Recomputes merged from the new conversation; because it has the same peer, the
                // switcher stays visible.
                showChat(chatInfo)
            }
        } else {
            mDatabind.switchEnterpriseView.visibility = View.GONE
        }
        // Type 0 uses the one-to-one fragment, and every other type, including application and
        // file assistant chats, uses the group fragment.
        val fragment: TUIBaseChatFragment = if (info.groupType == 0) TUIC2CChatFragment() else TUIGroupChatFragment()
        fragment.arguments = Bundle().apply { putSerializable(TUIBaseChatFragment.CHAT_INFO, info) }
        // replace keeps a single chat fragment in the container, so a switch drops the previous
        // one.
        childFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
    }

    /** The conversation's settings page: a one-to-one chat's, an application's, the file assistant's or a group's. */
    private fun openSettings() {
        // Looked up by the current chatInfo; if no conversation is found, the IM user id argument
        // is null.
        val conversation = ConversationManager.getInstance().getConversation(chatInfo.groupId, chatInfo.myTenantId)
        val args = Bundle().apply {
            putString(ChatMoreFragment.KEY_GROUP_ID, chatInfo.groupId)
            putInt(ChatMoreFragment.KEY_TENANT_ID, chatInfo.myTenantId)
            putString(ChatMoreFragment.KEY_CHAT_NAME, chatInfo.chatName)
            putString(ChatMoreFragment.KEY_IM_USER_ID, conversation?.imUserId)
        }
        // 0 is a one-to-one chat; the two companion constants select their own pages, and every
        // other type opens the group settings.
        startContainerActivity(when (chatInfo.groupType) {
            0 -> ChatMoreFragment::class.java
            GROUP_TYPE_APPLICATION -> NoticeMoreFragment::class.java
            GROUP_TYPE_FILE_ASSISTANT -> FileAssistantMoreFragment::class.java
            else -> GroupChatMoreFragment::class.java
        }, args)
    }

    /**
     * Bean types not listed do nothing. Some branches use the tenant carried in the message and
     * others use the tenant of the chat shown.
     */
    override fun onMessageClick(view: View, position: Int, messageBean: TUIMessageBean) {
        when (messageBean) {
            is FileMessageBean -> openFile(messageBean)
            is ScheduleMessageBean -> openSchedule(messageBean.scheduleId, messageBean.calendarId, messageBean.repeat, messageBean.tenantId, messageBean.scheduleName, messageBean.startDate)
            is ScheduleChangeMessageBean -> openSchedule(messageBean.scheduleId, messageBean.calendarId, messageBean.repeat, messageBean.tenantId, messageBean.scheduleName, messageBean.startDate)
            is ShareSchedulerMessageBean -> openSchedule(messageBean.scheduleId, messageBean.calendarId, messageBean.repeat, messageBean.tenantId, messageBean.title, messageBean.startDate)
            is BusinessCardMessageBean -> openBusinessCard(view, messageBean)
            is ShareApprovalMessageBean -> openH5(ApplicationType.Approval, messageBean.tenantId, messageBean.appRoute)
            is ShareNoticeMessageBean -> openH5(ApplicationType.Notice, messageBean.tenantId, messageBean.appRoute)
            is AnnouncementMessageBean -> openH5(ApplicationType.Notice, chatInfo.myTenantId, messageBean.appRoute)
            is PunchRuleMessageBean -> openH5(ApplicationType.Attendance, chatInfo.myTenantId, messageBean.appRoute)
            is TemplateChangeMessageBean -> openH5(ApplicationType.Unknow, chatInfo.myTenantId, messageBean.appRoute)
            is CloudMessageBean -> openCloud(messageBean.tenantId, messageBean.appRoute)
            is ShareCloudMessageBean -> openCloud(messageBean.tenantId, messageBean.appRoute)
            is ShareCalendarMessageBean -> openH5(ApplicationType.Schedule, messageBean.tenantId, messageBean.appRoute)
            is CalendarShareMessageBean -> openH5(ApplicationType.Schedule, messageBean.calendarTenantId, messageBean.appRoute)
            is CalendarPermissionChangeMessageBean -> openH5(ApplicationType.Schedule, chatInfo.myTenantId, messageBean.appRoute)
            is ShareMeetingMessageBean -> MeetingActivity.start(requireContext(), messageBean.meetingId.orEmpty())
            is ShareMeetingMinutesMessageBean -> openH5(ApplicationType.Unknow, messageBean.tenantId, messageBean.appRoute)
            is ShareEmailMessageBean -> openH5(ApplicationType.Unknow, messageBean.tenantId, messageBean.appRoute)
            is InvitationMessageBean -> openH5(ApplicationType.Unknow, messageBean.tenantId, messageBean.appRoute)
            is PerformanceMessageBean -> openH5(ApplicationType.Unknow, chatInfo.myTenantId, messageBean.appRoute)
        }
    }

    private fun openFile(bean: FileMessageBean) {
        // msgId and messageId both take the bean's id, and myImUserId takes the message's
        // receiver.
        val info = FileViewActivity.FileViewInfo().apply {
            fileName = bean.fileName
            fileUrl = bean.fileUrl
            password = bean.password
            filePath = bean.dataPath
            fileUUID = bean.uuid
            fileSize = bean.fileSize
            groupId = bean.groupId
            tenantId = bean.myTenantId
            msgId = bean.id
            messageId = bean.id
            expiryDate = bean.expiryDate
            fromSource = FileViewActivity.FileViewInfo.FROM_DEFAULT
            myImUserId = bean.receiver
        }
        startActivity(Intent(requireContext(), FileViewActivity::class.java).putExtra(FileViewActivity.BUNDLE_KEY, info))
    }

    private fun openSchedule(scheduleId: Long, calendarId: Long, repeat: Int, tenantId: Int, name: String?, startTime: String?) {
        // scheduleId travels as a String while calendarId stays a Long.
        startContainerActivity(ScheduleDetailFragment::class.java, Bundle().apply {
            putString("scheduleId", scheduleId.toString())
            putLong("calendarId", calendarId)
            putInt("repeat", repeat)
            putInt("tenantId", tenantId)
            putString("scheduleName", name)
            putString("scheduleStartTime", startTime)
        })
    }

    /** The save button keeps the person in the contacts; elsewhere on the card opens the person's page. */
    private fun openBusinessCard(view: View, bean: BusinessCardMessageBean) {
        // If the card JSON does not parse to a BusinessSettingInfoBean, the tap does nothing.
        val card = GsonUtil.jsonToBean(bean.cardContent, BusinessSettingInfoBean::class.java) ?: return
        // The id of the tapped view separates the save button from the rest of the card.
        if (view.id == R.id.btn_msg_save_contact) {
            appViewModel.saveContactUserInfo(ContactUserBean().apply {
                imUserId = card.imUserId
                myTenantId = chatInfo.myTenantId
                nickName = card.name
                // The avatar is the configured avatar base URL followed by the card's picture
                // path; with no picture, avatar stays null.
                avatar = card.pictureUrl?.let { UrlConfig.getAvatarUrl() + it }
            }, true)
            ToastUtil.showToast(R.string.contact_saved)
            return
        }
        ContainerActivity.openActivity(requireContext(), OthersHomePageFragment::class.java, Bundle().apply {
            putString("imUserId", card.imUserId)
            putInt("myTenantId", chatInfo.myTenantId)
            putString("name", card.name)
        })
    }

    private fun openH5(type: ApplicationType, tenantId: Int, route: String?) {
        // A null or empty route is ignored without any message.
        if (route.isNullOrEmpty()) return
        WebH5Activity.openActivity(requireActivity(), type, tenantId, route, UrlConfig.getH5Url(), true, true)
    }

    /** The cloud drive's own page (WebCloudActivity) for cloud cards. */
    private fun openCloud(tenantId: Int, route: String?) {
        // Same guard as openH5: no route means no page.
        if (route.isNullOrEmpty()) return
        WebCloudActivity.openActivity(requireActivity(), tenantId, route)
    }

    /**
     * Alongside these constants, groupType 0 marks a one-to-one chat in showChat and openSettings.
     */
    companion object {
        /** The chat of an enterprise application's notices. */
        const val GROUP_TYPE_APPLICATION = 8
        /** The user's file transfer assistant. */
        const val GROUP_TYPE_FILE_ASSISTANT = 11
    }
}
