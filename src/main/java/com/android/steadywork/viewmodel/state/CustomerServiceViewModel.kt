/*
 * Keeps a customer-service agent's session list and waiting list. Loaded sessions are matched to
 * IM conversations and stored in allSessions. Every change then goes through publishSessions,
 * which filters by selectedStatus and sorts into the sessions LiveData. The waiting list is
 * fetched on the IO dispatcher, and accepting a customer posts its outcome to acceptResult.
 * serviceImUserId, tenantId and the page indexes must be set first, since the load and accept
 * calls send them as they stand.
 */
package com.android.steadywork.viewmodel.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.android.steadywork.app.network.apiService
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceAcceptReq
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceConsultUserBean
import com.android.steadywork.data.model.bean.customerservice.CustomerServiceWaitAssignUserBean
import com.android.steadywork.data.repository.CustomerServiceRepository
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.v1.V2TIMConversation
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo
import com.tencent.qcloud.tuikit.tuiconversation.util.ConversationUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.network.AppException

class CustomerServiceViewModel : BaseViewModel() {

    var tenantId: Int = 0

    private val repository: CustomerServiceRepository = CustomerServiceRepository()

    /**
     * The unfiltered source of truth; sessions only ever shows a filtered, sorted copy of it.
     */
    private val allSessions = mutableListOf<CustomerServiceConsultUserBean>()

    var serviceImUserId: String = ""
    var serviceName: String = ""
    var waitPageIndex: Int = 1
    var consultPageIndex: Int = 1
    val pageSize: Int = 100

    val waitingList: MutableLiveData<List<CustomerServiceWaitAssignUserBean>> = MutableLiveData()
    val sessions: MutableLiveData<List<CustomerServiceConsultUserBean>> = MutableLiveData()
    /** 1 -> 进行中, 2 -> 已结束, 其它 -> 全部 */
    val selectedStatus: MutableLiveData<Int?> = MutableLiveData(0)

    /**
     * Sets the LiveData value directly, so it must run on the main thread. Status 1 keeps ongoing
     * sessions, 2 keeps ended ones, and 0 or null keeps all.
     */
    private fun publishSessions() {
        val rawList = when (selectedStatus.value) {
            1 -> allSessions.filter { it.isOngoing }
            2 -> allSessions.filter { it.isEnded }
            else -> allSessions
        }
        sessions.value = sortSessions(rawList)
    }

    /**
     * Puts the newest last message first. A session without conversationInfo sorts as time 0, so
     * it goes to the end, and the stable sort keeps equal times in their given order.
     */
    private fun sortSessions(list: List<CustomerServiceConsultUserBean>): MutableList<CustomerServiceConsultUserBean> {
        return list.sortedWith(
            compareByDescending<CustomerServiceConsultUserBean> { it.conversationInfo?.lastMessageTime ?: 0L }
        ).toMutableList()
    }

    /** The waiting customers of the service, from the server through the repository; a failure is toasted. */
    fun loadWaitingList() = viewModelScope.launch {
        // The fetch runs on IO, but the result lands back on viewModelScope's main dispatcher, so
        // setting value there is allowed.
        runCatching { withContext(Dispatchers.IO) { repository.fetchWaitingList(serviceImUserId, tenantId, waitPageIndex, pageSize) } }
            .onSuccess { waitingList.value = it }
            .onFailure { ToastUtil.showToast(AppException.of(it).errorMsg) }
    }

    /** The answers of acceptSession: the session the server started. */
    val acceptResult: MutableLiveData<ResultState<CustomerServiceConsultUserBean>> = MutableLiveData()

    /** Accepts [info] on the server, which starts her session; the page then reloads its sessions and waiting list. */
    fun acceptSession(info: CustomerServiceWaitAssignUserBean) =
        request({ apiService.acceptCustomer(CustomerServiceAcceptReq(serviceImUserId, tenantId, info.uid)) }, acceptResult)

    /**
     * Counts over allSessions rather than the filtered list, so selectedStatus has no effect on
     * it.
     */
    val ongoingCount: Int
        get() = allSessions.count { it.isOngoing }

    /**
     * 为加载到的会话拼装IM中的会话信息；IM中不存在且已结束的会话会被移除
     */
    fun onConsultUsersLoaded(
        items: MutableList<CustomerServiceConsultUserBean>,
        isRefresh: Boolean
    ) {
        // Edits the caller's list in place; removing through the iterator is what allows deletion
        // while looping.
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            val conversation = ConversationManager.getInstance().getConversation(bean.imGroupId, bean.tenantId)
            // Found in IM: the conversation is wrapped and converted to ConversationInfo, and the
            // bean is kept whatever its status.
            if (conversation != null) {
                val v2TIMConversation = V2TIMConversation()
                v2TIMConversation.setConversation(conversation)
                bean.conversationInfo = ConversationUtils.convertV2TIMConversation(v2TIMConversation)
                continue
            }
            // Not in IM but still ongoing: kept, with its conversationInfo left unchanged.
            if (bean.isEnded) {
                iterator.remove()
            }
        }
        // A refresh replaces the list; otherwise the page is appended with no duplicate check on
        // imGroupId.
        if (isRefresh) {
            allSessions.clear()
        }
        allSessions.addAll(items)
        publishSessions()
    }

    /**
     * 同步IM会话变化：groupStatus 为 3 时从列表中移除该会话，否则更新其会话信息
     */
    fun onConversationInfoChanged(changedInfo: ConversationInfo) {
        // Only the first match by group id is touched, and changes for groups that were not loaded
        // are dropped.
        val index = allSessions.indexOfFirst { it.imGroupId == changedInfo.groupId }
        if (index < 0) return
        when {
            changedInfo.groupStatus == 3 -> allSessions.removeAt(index)
            else -> allSessions[index].conversationInfo = changedInfo
        }
        publishSessions()
    }

    /**
     * Stores the filter, then republishes from allSessions, so no reload is needed.
     */
    fun selectStatus(status: Int) {
        selectedStatus.value = status
        publishSessions()
    }
}
