/*
 * Shows the agent's list of customer service entries, each merged with the local IM conversations
 * whose lead id matches that entry's IM user id. initView sets the user type to 1 and builds the
 * list, which starts the fetch. The result observer copies changed names into SGroupManager,
 * attaches the matching local conversations, picks each entry's latest conversation, sorts the
 * entries and shows them. Conversation change events then patch one entry's merged list in place
 * and sort again. myCustomerServiceBeanList mirrors what the adapter shows and is where events
 * look up their entry.
 */
package com.android.steadywork.ui.fragment.customerservice

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.eventViewModel
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.util.ConversationSelectionHighlightHelper
import com.android.steadywork.app.util.ShapeViewUtil
import com.android.steadywork.data.model.bean.customerservice.MyCustomerServiceBean
import com.android.steadywork.databinding.FragmentCustomerServiceWorkSpaceAgentBinding
import com.android.steadywork.ui.adapter.customerservice.MyCustomerServiceAdapter
import com.android.steadywork.viewmodel.request.RequestCustomerServiceViewModel
import com.android.steadywork.viewmodel.state.CustomerServiceWorkSpaceViewModel
import com.im.imsdk.conversation.Conversation
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.v1.V2TIMConversation
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils
import me.hgj.jetpackmvvm.ext.parseState
import theme.ThemeColorProvider

class CustomerServiceWorkSpaceAgentFragment: BaseFragment<CustomerServiceWorkSpaceViewModel, FragmentCustomerServiceWorkSpaceAgentBinding>() {

    private val myCustomerServiceAdapter: MyCustomerServiceAdapter by lazy { MyCustomerServiceAdapter() }

    private val requestCustomerServiceViewModel: RequestCustomerServiceViewModel by viewModels()

    /**
     * Mirrors the adapter's rows so that change events can find an entry by imUserId; after each
     * sort it is cleared and refilled together with adapter.setList.
     */
    private val myCustomerServiceBeanList = ArrayList<MyCustomerServiceBean>()

    override fun shouldApplyThemeContentBgToRoot(): Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Set before any event is handled, because handleCustomerServiceConversationChanged drops
        // every event whose resolved user type differs from this value.
        mViewModel.customerServiceUserType = 1
        setupTitle()
        setupAllList()
        applyTheme()
    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.themeColor.observe(viewLifecycleOwner) {
            applyTheme()
        }
        eventViewModel.customerServiceConversationInfoChangedEvent.observe(viewLifecycleOwner) { conversationInfo ->
            conversationInfo?.let { handleCustomerServiceConversationChanged(it) }
        }
        // 客服相关
        requestCustomerServiceViewModel.getMyCustomerServicesResult.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, {
                // When a stored group info exists under the service's IM user id and its name
                // differs from the server name, it is renamed and saved. A null imUserId is looked
                // up as an empty string.
                it.forEach { item ->
                    val imUserId = item.imUserId ?: ""
                    val sGroupInfo = SGroupManager.getCustomerServiceAgentGroupInfoByLeadId(imUserId)
                    if(sGroupInfo != null){
                        // 判断名称不一样的情况保存新的名称
                        if(sGroupInfo.groupName != item.name){
                            sGroupInfo.groupName = item.name
                            SGroupManager.savaSGroupInfo(sGroupInfo)
                        }
                    }
                }

                // 每次获取完数据根据服务id将本地的会话过滤一下填充到数据里面
                var conversationList: List<Conversation> = ConversationManager.getInstance().getCustomerServiceConversationList(1)
                // Each service keeps only the conversations whose lead id equals its imUserId.
                // They are wrapped in V2TIMConversation, converted to ConversationInfo and
                // appended to its merged list.
                for (serviceItem in it) {
                    // 按照服务ID过滤会话
                    val filteredConversations = conversationList.filter { it.getLeadId() == serviceItem.imUserId}
                    val v2TIMConversationList = filteredConversations.map { conversation ->
                        V2TIMConversation().apply {
                            this.setConversation(conversation)
                        }
                    }
                    if(serviceItem.mergeConversationInfoList == null){
                        serviceItem.mergeConversationInfoList = ArrayList()
                    }
                    serviceItem.mergeConversationInfoList?.addAll(ConversationUtils.convertV2TIMConversationList(v2TIMConversationList))
                    serviceItem.mergeConversationInfoList?.let{
                        // The latest message decides the shown conversation. With timestamps 100,
                        // 250 and one conversation with no last message (treated as 0), the one at
                        // 250 is chosen. An empty merged list gives null.
                        serviceItem.conversationInfo = it.maxByOrNull { it.lastMessage?.timestamp ?: 0L }
                    }
                }
                // 排序
                val sortedList = sortSessions(it)
                // The mirror is replaced so that later change events update these fresh beans and
                // not the ones from an earlier fetch.
                myCustomerServiceBeanList.clear()
                myCustomerServiceBeanList.addAll(sortedList)
                myCustomerServiceAdapter.setList(sortedList)
                updateEmptyState(it.isEmpty())
            }, {
                showToast(it)
            })
        }
    }

    private fun setupTitle() {
        mDatabind.titleLayout.titleLayout.initClose(
            action = this,
            title = getString(R.string.customer_service_workspace)
        )
        mDatabind.titleLayout.line.visibility = View.GONE
    }

    private fun setupAllList() {
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mDatabind.recyclerView.adapter = myCustomerServiceAdapter

        myCustomerServiceAdapter.addChildClickViewIds(R.id.btn_read,R.id.item)
        myCustomerServiceAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData = myCustomerServiceAdapter.data[position]
            // A row tap opens the chat screen with the service's IM user id, name and tenant id
            // under the keys read by CustomerServiceChatFragment.
            when(view.id){
                R.id.item -> { // 跳转聊天
                    val bundle = Bundle()
                    bundle.putString("service_im_user_id", itemData.imUserId)
                    bundle.putString("service_name", itemData.name)
                    bundle.putInt("tenant_id", itemData.tenantId)
                    startFragmentJump(R.id.CustomerServiceChatFragment,CustomerServiceChatFragment::class.java.canonicalName,bundle)
                }
            }
        }

        // 获取客服
        requestCustomerServiceViewModel.getMyCustomerServices()
    }

    private fun applyTheme() {
        val theme = ThemeColorProvider.current().getThemeColor()
        mDatabind.rootLayout.background = theme.getRootBackground().createDrawable()
        // 标题
        ShapeViewUtil.applySolid(
            mDatabind.titleLayout.titleLayout,
            theme.titleBarColor,
            strokeWidthDp = 0.5f
        )
    }

    // 生命周期结束
    override fun onDestroy() {
        // The selection highlight is cleared only when the hosting activity is finishing, and only
        // if it still matches the id passed in this fragment's arguments.
        if(activity?.isFinishing == true){
            ConversationSelectionHighlightHelper.clearIfMatch(context,arguments?.getString("ARG_CONVERSATION_SELECT_ID"))
        }
        super.onDestroy()
    }

    /**
     * Entries with status 1 come first, then entries with unread conversations, then newer last
     * messages. For example, A (status 1, no unread, timestamp 50) sorts before B (status 0,
     * unread, timestamp 900). Entries with no conversation count as timestamp 0 and fall to the
     * end of their group.
     */
    private fun sortSessions(sessions: List<MyCustomerServiceBean>): List<MyCustomerServiceBean> {
        return sessions.sortedWith(
            compareByDescending<MyCustomerServiceBean> {
                it.status == 1
            }.thenByDescending {
                it.hasUnreadConversation
            }.thenByDescending {
                it.conversationInfo?.lastMessage?.timestamp ?: 0L
            }
        ).toMutableList()
    }

    private fun handleCustomerServiceConversationChanged(conversationInfo: ConversationInfo) {
        // 只处理我的客服会话
        val changedUserType = ConversationUtils.resolveCustomerServiceUserType(conversationInfo)
        // Events that belong to the other user type are ignored, so this list only reacts to its
        // own conversations.
        if (changedUserType != mViewModel.customerServiceUserType) {
            return
        }

        // The event is dropped without any change if it has no wrapped conversation, no inner
        // conversation or no lead id.
        val v2TIMConversation = conversationInfo.conversation ?: return
        val conversation: Conversation = v2TIMConversation.conversation ?: return
        val serviceImUserId: String = conversation.leadId ?: return
        // An event for a service that is not in the current list is ignored. No new entry is
        // created for it.
        val index = myCustomerServiceBeanList.indexOfFirst { it.imUserId == serviceImUserId }
        if (index < 0) {
            return
        }

        val targetBean = myCustomerServiceBeanList[index]
        val mergedList = targetBean.mergeConversationInfoList

        // Conversations are matched by conversationId, so a repeated event replaces its entry and
        // does not add a duplicate.
        val conversationIndex = mergedList.indexOfFirst { it.conversationId == conversationInfo.conversationId }
        // 群状态 3 表示会话已移除
        if (conversationInfo.groupStatus == 3) {
            if (conversationIndex < 0) {
                // Removing a conversation that was never merged changes nothing, so the re-sort is
                // skipped.
                return
            }
            mergedList.removeAt(conversationIndex)
        } else if (conversationIndex >= 0) {
            // An existing conversation is overwritten with the newer info, which carries the
            // updated last message and unread state.
            mergedList[conversationIndex] = conversationInfo
        } else {
            // A conversation seen for the first time is appended, and the latest-conversation pick
            // below takes it into account.
            mergedList.add(conversationInfo)
        }

        // The latest conversation is picked again after the change. If the last conversation was
        // removed, this becomes null and the entry sorts as timestamp 0.
        targetBean.conversationInfo = mergedList.maxByOrNull {
            it.lastMessage?.timestamp ?: 0L
        }

        // sortSessions returns a new list, so clearing the mirror before addAll does not empty the
        // sorted result.
        val sortedSessions = sortSessions(myCustomerServiceBeanList)
        myCustomerServiceBeanList.clear()
        myCustomerServiceBeanList.addAll(sortedSessions)
        myCustomerServiceAdapter.setList(sortedSessions)
        // The empty check reads the adapter data after setList, which holds the same rows as the
        // mirror.
        updateEmptyState(myCustomerServiceAdapter.data.isEmpty())
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        mDatabind.layoutEmpty.llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

}
