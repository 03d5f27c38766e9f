/*
 * Builds the search landing screen from three lists: recent one-to-one chats, recent group chats
 * and a file transfer assistant row. Lazy loading runs loadRecentConversations and
 * loadFileTransferAssistantList. The first fetches conversations into list, and getRecent then
 * filters them into contact and group lists, sorts each newest first and hands them to two
 * adapters. The second fills the third list from MessageSearchContainerFragment. initView hides
 * every section title, and each title is shown again only when its list has items. Taps on recent
 * items go through startChatActivity(ConversationInfo), which packs a Bundle for
 * MergeGroupChatFragment, while file transfer assistant taps open the conversation, creating it
 * first when needed.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.databinding.FragmentMessageSearchHomeBinding
import com.android.steadywork.ui.adapter.chat.FileTransferAssistantListAdapter
import com.android.steadywork.ui.adapter.message.RecentConversationAdapter
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.viewmodel.state.MessageSearchViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.model.ConversationProvider

/**
 * 搜索主页：显示最近联系人、最近群聊与文件传输助手
 */
class MessageSearchHomeFragment : BaseFragment<MessageSearchViewModel, FragmentMessageSearchHomeBinding>() {

    /**
     * Shows one-to-one conversations; getRecent hands it recentContactList through setNewInstance.
     */
    val recentContactConversationAdapter: RecentConversationAdapter = RecentConversationAdapter()

    /**
     * Shows group conversations; it is filled from recentGroupList, and createObserver refreshes
     * its rows when a group is renamed.
     */
    val recentGroupConversationAdapter: RecentConversationAdapter = RecentConversationAdapter()

    val fileTransferAssistantAdapter: FileTransferAssistantListAdapter = FileTransferAssistantListAdapter()

    /**
     * Unfiltered conversations from the provider callback; getRecent reads every entry of it.
     */
    val list: MutableList<ConversationInfo> = ArrayList()
    /**
     * Only groupType 0 entries whose contact info matches their groupId, sorted by lastMessageTime
     * descending.
     */
    val recentContactList: MutableList<ConversationInfo> = ArrayList()
    /**
     * Only groupType 1 entries for which SGroupManager returns group info, sorted like
     * recentContactList.
     */
    val recentGroupList: MutableList<ConversationInfo> = ArrayList()

    /** 文件传输助手列表 */
    var fileTransferAssistantList: MutableList<SGroupInfoBean> = ArrayList()

    /**
     * 将分区标题设为粗体（API 28 及以上使用 600 字重）
     */
    private fun applySectionTitleTypeface(vararg views: TextView) {
        views.forEach { view ->
            if (Build.VERSION.SDK_INT >= 28) {
                view.typeface = Typeface.create(view.typeface ?: Typeface.DEFAULT, 600, false)
            } else {
                view.setTypeface(view.typeface ?: Typeface.DEFAULT, Typeface.BOLD)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Recent contacts scroll sideways; the file transfer assistant list below uses a vertical
        // layout.
        mDatabind.recyclerViewRecent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mDatabind.recyclerViewRecent.adapter = recentContactConversationAdapter
        // Hidden until getRecent finds at least one contact conversation.
        mDatabind.tvTitleRecent.visibility =View.GONE
        // The adapter item is a ConversationInfo, so this resolves to the private Bundle-building
        // overload below.
        recentContactConversationAdapter.setOnItemClickListener { _, _, position ->
            startChatActivity(recentContactConversationAdapter.getItem(position))
        }
        mDatabind.recyclerViewRecentGroups.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mDatabind.recyclerViewRecentGroups.adapter = recentGroupConversationAdapter
        mDatabind.tvTitleRecentGroups.visibility =View.GONE
        recentGroupConversationAdapter.setOnItemClickListener { _, _, position ->
            startChatActivity(recentGroupConversationAdapter.getItem(position))
        }
        mDatabind.recyclerViewFileTransferAssistant.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mDatabind.recyclerViewFileTransferAssistant.adapter = fileTransferAssistantAdapter
        mDatabind.tvTitleFileTransferAssistant.visibility = View.GONE
        // An item opens one of three ways: the merged row opens directly, an existing conversation
        // opens at once, and otherwise the conversation is created first and the chat is opened
        // from the creation callback.
        fileTransferAssistantAdapter.setOnItemClickListener { _, _, position ->
            val item = fileTransferAssistantAdapter.getItem(position)
            // Items with groupType 11 and tenantId 0 (the merged row) open straight away in the tenant that
            // owns their group, skipping the lookup and create path; an empty name falls back to the
            // file_transfer_assistant string.
            if (item.groupType == 11 && item.tenantId == 0) {
                // The tenant comes from SGroupManager's cached group info and is 0 when none is
                // found.
                startChatActivity(
                    item.groupId, item.groupType, SGroupManager.getGroupInfo(item.groupId)?.tenantId ?: 0,
                    item.groupName.ifEmpty { getString(R.string.file_transfer_assistant) }
                )
                return@setOnItemClickListener
            }
            // The listener returns here only when the call yields a non-null result; otherwise
            // control falls through and createConversation runs.
            if (ConversationManager.getInstance().getConversation(item.groupId, item.tenantId) != null) {
                activity?.startChatActivity(
                    item.groupId, item.groupType, item.tenantId, item.groupName, item.isNoDisturb
                )?.let { return@setOnItemClickListener }
            }
            // The chat is started inside the callback, so it opens only once creation reports
            // back; the callback's argument is ignored.
            ConversationManager.getInstance().createConversation(
                item.groupKey, item.groupName, item.groupAvatar, item.groupType,
                item.imUserId, item.isExternalGroup, null
            ) { _ ->
                activity?.startChatActivity(
                    item.groupId, item.groupType, item.tenantId, item.groupName, item.isNoDisturb
                )
            }
        }
        // Makes the empty layout show whatever lies behind it instead of its own fill.
        mDatabind.emptyLayout.llEmpty.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 加载最近会话与文件传输助手数据
     */
    override fun lazyLoadData() {
        // The two loads are independent: recent conversations arrive asynchronously, while the
        // file transfer assistant list is filled at once.
        loadRecentConversations()
        loadFileTransferAssistantList()
    }

    /**
     * 懒加载时长300毫秒
     */
    override fun lazyLoadTime(): Long {
        return 300
    }

    override fun createObserver() {
        super.createObserver()
        // A rename only rebinds matching rows; the data is not replaced or reordered, and every
        // row with that groupId is refreshed.
        eventViewModel.groupNameChange.observe(this, Observer {
            recentGroupConversationAdapter.data.forEachIndexed { index, conversationInfo ->
                if (conversationInfo.groupId == it.groupId){
                    recentGroupConversationAdapter.notifyItemChanged(index)
                }
            }
        })
    }

    /**
     * 加载最近会话列表
     */
    private fun loadRecentConversations() {
        // The result arrives in the callback; on error only updateEmptyState(true) runs, so both
        // recent titles stay hidden.
        ConversationProvider().loadConversation(-1, Int.MAX_VALUE, object : IUIKitCallback<List<ConversationInfo>> {
            override fun onSuccess(data: List<ConversationInfo>) {
                list.addAll(data)
                getRecent()
            }
            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                updateEmptyState(true)
            }
        })
    }


    fun getRecent() {
        // Entries are sorted by groupType: 0 needs contact info whose imGroupId equals the
        // conversation's groupId, 1 needs group info from SGroupManager, and any other type is
        // dropped. Both branches also need a non-null inner conversation. An exception on one
        // entry is printed and that entry is skipped, so the loop goes on.
        list.forEach { it ->
            if (it.groupType == 0) {
                try {
                    if (it.conversation != null && it.conversation.conversation != null){
                        val contactUserInfo = appViewModel.getContactUserInfo(it.conversation.conversation)
                        if(contactUserInfo!=null && contactUserInfo.imGroupId==it.groupId){
                            recentContactList.add(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if(it.groupType == 1){
                try {
                    if (it.conversation != null && it.conversation.conversation != null){
                        if (SGroupManager.getGroupInfo(it.groupId,it.tenantId, false, 45) != null){
                            recentGroupList.add(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Newest first: lastMessageTime values 100, 300, 200 end up as 300, 200, 100.
        if (recentContactList.size > 1){
            recentContactList.sortWith(compareByDescending { it.lastMessageTime })
        }
        // The adapter gets this list instance, and the title is shown only when the list is
        // non-empty.
        recentContactConversationAdapter.setNewInstance(recentContactList)
        mDatabind.tvTitleRecent.visibility = if (recentContactList.isEmpty()) View.GONE else View.VISIBLE

        if (recentGroupList.size > 1){
            recentGroupList.sortWith(compareByDescending { it.lastMessageTime })
        }
        recentGroupConversationAdapter.setNewInstance(recentGroupList)
        mDatabind.tvTitleRecentGroups.visibility = if (recentGroupList.isEmpty()) View.GONE else View.VISIBLE
        // The empty state is shown only when neither recent section has anything.
        updateEmptyState(recentContactList.isEmpty() && recentGroupList.isEmpty())
    }

    private fun loadFileTransferAssistantList() {
        // Clearing first keeps the list to at most the one merged entry, however often this runs.
        fileTransferAssistantList.clear()
        // A null result leaves the list empty, so the adapter shows nothing and the section title
        // stays hidden.
        val mergedFileTransferAssistant = MessageSearchContainerFragment.mergedFileTransferAssistant()
        if (mergedFileTransferAssistant != null){
            fileTransferAssistantList.add(mergedFileTransferAssistant)
        }
        fileTransferAssistantAdapter.setNewInstance(fileTransferAssistantList)

        mDatabind.tvTitleFileTransferAssistant.visibility =
            if (fileTransferAssistantList.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * 打开联系人会话：若会话不存在则先创建再进入聊天页
     */
    private fun openChatActivity(conversationInfo: ContactUserBean) {
        if (ConversationManager.getInstance().getConversation(conversationInfo.imGroupId,conversationInfo.myTenantId) != null) {
            startChatActivity(
                conversationInfo.imGroupId, 0, conversationInfo.myTenantId,ContactUtil.getUserAliasOrNickNameByImUserId(conversationInfo.imUserId, conversationInfo.showName,conversationInfo.myTenantId),
                conversationInfo.isNoDisturb
            )
        } else {
            ConversationManager.getInstance().createConversation(
                GroupKey(conversationInfo.imGroupId, conversationInfo.myIMUserId, conversationInfo.myTenantId),ContactUtil.getUserAliasOrNickNameByImUserId(conversationInfo.imUserId, conversationInfo.showName,conversationInfo.myTenantId), conversationInfo.avatar, 0, conversationInfo.imUserId, false, null
            ) { _ ->
                startChatActivity(
                    conversationInfo.imGroupId, 0, conversationInfo.myTenantId,ContactUtil.getUserAliasOrNickNameByImUserId(conversationInfo.imUserId, conversationInfo.showName,conversationInfo.myTenantId),
                    conversationInfo.isNoDisturb
                )
            }
        }

    }

    /**
     * 打开聊天窗口：若会话不存在则先创建
     * @param groupId String
     */
    private fun openConversation(groupId: String,groupType:Int,tenantId:Int,groupName:String,
                         groupAvatar:String,imUserId:String,
                         isNoDisturb:Boolean=false,isExternalGroup:Boolean=false) {
        if (ConversationManager.getInstance().getConversation(groupId,tenantId) != null) {
            startChatActivity(groupId, groupType,tenantId ,  groupName,isNoDisturb)
        } else {
            ConversationManager.getInstance().createConversation(
                GroupKey(groupId, TenantImUserIdMapping.getImUserIdByTenantId(tenantId), tenantId),groupName, groupAvatar, groupType, imUserId, isExternalGroup, null
            ) { _ ->
                startChatActivity(groupId, groupType,tenantId ,  groupName,isNoDisturb)
            }
        }

    }

    @SuppressLint("RestrictedApi")
    private fun startChatActivity(info: ConversationInfo) {
        // The chat screen reads these keys: groupId, chatName, faceUrl, isTopChat, groupType and
        // myTenantId are always set, and the others are set only in some cases.
        val chatInfo = Bundle()
        chatInfo.putString("groupId", info.groupId)
        chatInfo.putString("chatName", info.title)
        // Draft keys are added only when the conversation has a draft.
        if (info.draft != null) {
            chatInfo.putString("draftText", info.draft.draftText)
            chatInfo.putLong("draftTime", info.draft.draftTime)
        }
        chatInfo.putBoolean("isTopChat", info.isTop)
        chatInfo.putString("faceUrl", info.iconPath)
        // isNoDisturb is added only when SGroupManager returns group info; otherwise the key is
        // absent.
        SGroupManager.getGroupInfo(info.groupId,info.tenantId,133)?.let {
            chatInfo.putBoolean("isNoDisturb", it.isNoDisturb)
        }
        chatInfo.putInt("groupType", info.groupType)
        chatInfo.putInt("myTenantId", info.tenantId)

        // groupId "Notice" gets bottom button style 1 and "FlowInstance" gets style 2; any other
        // groupId gets no style key.
        if (info.groupId == "Notice"){
            chatInfo.putInt("appBottomButtonStyle",1)
        }else if (info.groupId == "FlowInstance"){
            chatInfo.putInt("appBottomButtonStyle",2)
        }

        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity: the
        // activities above it are closed, and when it ends up on top it gets the new intent
        // instead of being recreated.
        startChatActivity(
            MergeGroupChatFragment::class.java.canonicalName, chatInfo,
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
    }


    private fun updateEmptyState(isEmpty: Boolean) {
    }


}
