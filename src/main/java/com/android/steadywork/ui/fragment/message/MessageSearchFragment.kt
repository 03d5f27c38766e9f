/*
 * Shows message search results in a list and sends a tapped result to the right chat or detail
 * screen. search() clears the results when the keyword is empty and skips a keyword equal to the
 * adapter's current one. While isSearching is true it parks the newest keyword and retries it on a
 * main-thread handler after debounceDelay; otherwise it starts a keyword search in the view model
 * scope. searchApplications() adds a headed section of matching file-assistant and application
 * entries to a result list. Taps that need a server round trip store what they need, and the
 * observers registered in createObserver() open the chat when the result arrives.
 */
package com.android.steadywork.ui.fragment.message

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.hideSoftKeyboard
import com.android.steadywork.app.ext.loadServiceInit
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.app.ext.startChatActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.app.manger.saveSingleChatGroup
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.SearchResultHeaderBean
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.android.steadywork.data.model.bean.resp.EnterpriseAppBean
import com.android.steadywork.data.model.enums.ApplicationType
import com.android.steadywork.databinding.FragmentMessageSearchBinding
import com.android.steadywork.ui.adapter.message.MultiSearchResultItem
import com.android.steadywork.ui.adapter.message.SearchResultAdapter
import com.android.steadywork.viewmodel.request.RequestGroupViewModel
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.android.steadywork.viewmodel.state.MessageSearchViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.TenantImUserIdMapping
import com.kingja.loadsir.core.LoadService
import com.tencent.qcloud.tuicore.util.PinyinUtil
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import kotlinx.coroutines.Dispatchers

/**
 * 消息搜索结果页面
 */
class MessageSearchFragment : BaseFragment<MessageSearchViewModel, FragmentMessageSearchBinding>() {
    /**
     * Holds the contact tapped while its chat group was missing. It is set before
     * createFriendGroup so the createGroupResult observer knows whom to open; while it is null,
     * that observer does nothing.
     */
    private var clickContact: ContactUserBean? = null
    lateinit var loadSir: LoadService<Any>
    /**
     * Created on first use with an empty list. Its text property holds the keyword of the shown
     * results: search() compares against it, and the search-record screen receives it.
     */
    val mSearchResultAdapter: SearchResultAdapter by lazy { SearchResultAdapter(ArrayList()) }
    private val requestMessageViewModel: RequestMessageViewModel by viewModels()
    private val requestGroupViewModel: RequestGroupViewModel by viewModels()
    internal var isSearching = false // 标记是否正在搜索
    /**
     * Main-looper handler that carries only retrySearchRunnable, so a retried search runs on the
     * UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val debounceDelay = 300L // 防抖延迟300ms，减少搜索频率
    /**
     * Latest keyword entered while a search was running. Each such call overwrites it, so only the
     * newest keyword is retried.
     */
    private var pendingRetryKeyword = ""

    /**
     * 创建LiveData数据观察者
     */
    override fun createObserver() {
        //创建群组结果
        requestGroupViewModel.createGroupResult.observe(this) {
            // On success, stores the new group id on the remembered contact, saves the contact, keeps
            // the chat as its group (as SingleChatForwardCallback does) and opens it. A failure only
            // shows the error text.
            parseState(it, { result ->
                clickContact?.also { contact->
                    contact.imGroupId = result.groupId
                    appViewModel.saveContactUserInfo(contact, true)
                    saveSingleChatGroup(contact, result.groupId)
                    openChatActivity(contact)
                }
            }, { errorMsg ->
                showToast(errorMsg)
            })
        }

        //文件传输助手
        requestGroupViewModel.getFileAssistantResult.observe(this) {
            // Reached when a tap on a file transfer assistant row found no cached group of type 11
            // for its tenant. The response is cached in SGroupManager and then opened like any
            // other group.
            parseState(it, { resp ->
                SGroupManager.savaSGroupInfo(resp)
                openConversation(resp.groupId, resp.groupType, resp.tenantId, resp.groupName, resp.groupAvatar, resp.imUserId, resp.isNoDisturb, resp.isExternalGroup)
            }, { errorMsg ->
                showToast(errorMsg)
            })
        }
    }

    /**
     * 当前Fragment绑定视图变量初始化
     * @param savedInstanceState Bundle?
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        // Wraps the list in a load-state container; search() calls showSuccess on it when it
        // clears the results.
        loadSir = loadServiceInit(mDatabind.recyclerView) {}

        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)

        mDatabind.recyclerView.adapter = mSearchResultAdapter
        // Each row carries an itemType, a tenantId and a data object. The branches below cast data
        // according to itemType, so they rely on the data matching the type.
        mSearchResultAdapter.setOnItemClickListener{ _, _, position ->
            if(mSearchResultAdapter.getItem(position).isHeader) {
                return@setOnItemClickListener
            }

            val itemType = mSearchResultAdapter.getItem(position).itemType
            val tenantId = mSearchResultAdapter.getItem(position).tenantId
            val item = mSearchResultAdapter.getItem(position).data
            when(itemType) {
                1-> {
                    val user = item as ContactUserBean
                    // With no chat group yet, the contact is remembered and the server is asked to
                    // create one. The chat opens later from the createGroupResult observer.
                    if(TextUtils.isEmpty(user.imGroupId)) {
                        (item as? ContactUserBean)?.also {
                            clickContact = it
                            requestGroupViewModel.createFriendGroup(it.userId, it.imUserId, it.tenantId, it.tenantId, true)
                        }
                    } else {
                        openChatActivity(user)
                    }
                }
                2, 4 -> {
                    item as SGroupInfoBean
                    // The group must be known to SGroupManager. A missing group, or status 3 in
                    // memberStatus or groupStatus, shows the E35 toast and opens no chat.
                    val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.tenantId, 132)
                    if (groupInfo == null) {
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    }
                    if (groupInfo.memberStatus == 3 // 开除
                        || groupInfo.groupStatus == 3 // 封群
                    ) {
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    }
                    val conversation = ConversationManager.getInstance().getConversation(item.groupId, item.tenantId)
                    // An existing conversation opens at once. Otherwise it is created first and
                    // the chat starts in the creation callback, so the chat never opens before the
                    // conversation exists.
                    if(conversation != null) {
                        startChatActivity(item.groupId, item.groupType, item.tenantId, item.groupName, item.isNoDisturb)
                    } else {
                        ConversationManager.getInstance().createConversation(item.groupKey, item.groupName, item.groupAvatar, item.groupType, item.imUserId, item.isExternalGroup, null) {
                            startChatActivity(item.groupId, item.groupType, item.tenantId, item.groupName, item.isNoDisturb)
                        }
                    }
                }
                3 -> {
                    item as SGroupInfoBean
                    // Uses the same checks and opening steps as the case for types 2 and 4; only
                    // the third argument to getGroupInfo differs.
                    val groupInfo = SGroupManager.getGroupInfo(item.groupId, item.tenantId, 131)
                    if (groupInfo == null) {
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    }
                    if (groupInfo.memberStatus == 3 // 开除
                        || groupInfo.groupStatus == 3 // 封群
                    ) {
                        ToastUtil.showToast(R.string.E35)
                        return@setOnItemClickListener
                    }
                    val conversation = ConversationManager.getInstance().getConversation(item.groupId, item.tenantId)

                    if(conversation != null) {
                        startChatActivity(item.groupId, item.groupType, item.tenantId, item.groupName, item.isNoDisturb)
                    } else {
                        ConversationManager.getInstance().createConversation(item.groupKey, item.groupName, item.groupAvatar, item.groupType, item.imUserId, item.isExternalGroup, null) {
                            startChatActivity(item.groupId, item.groupType, item.tenantId, item.groupName, item.isNoDisturb)
                        }
                    }
                }
                5 -> {
                    (item as SearchDataBean).also { data->
                        if((data.groupType == 1 || data.groupType == 7) && ConversationManager.getInstance().getConversation(data.groupID, data.tenantId) == null) {
                            ToastUtil.showToast(R.string.E35)
                        } else {
                            // When isSubTextMatch is 1, the chat itself opens once ChatUtils has
                            // built its chat info. Any other match opens
                            // MessageSearchRecordFragment with the data, the tenant and the
                            // current keyword.
                            if(data.isSubTextMatch==1){
                                ChatUtils.generateChatInfo(data){ chatInfo ->
                                    ChatUtils.startChatActivityByChatInfo(chatInfo, activity, data.tenantId)
                                }
                            }else{
                                val args = Bundle()
                                args.putParcelable("data", item as Parcelable)
                                args.putInt("myTenantId", data.tenantId)
                                args.putString("keyword", mSearchResultAdapter.text)
                                startContainerActivity(MessageSearchRecordFragment::class.java.canonicalName, args)
                            }
                        }
                    }
                }
                6 -> {
                    // An Int row is an application type. Its chat is opened by the enum name, with
                    // group type 8 and tenant 0.
                    if(item is Int) {
                        val type = item
                        startChatActivity(NotificationApplicationType.fromType(type).name, 8, 0, EnterpriseAppBean.getName(context, type), false, 0)
                    } else if(item is SGroupInfoBean) {
                        val conversation = item
                        // Group type 11 with tenant 0 (the merged row) opens directly in the tenant that owns its
                        // group, falling back to the file transfer assistant label when the name is empty.
                        if(conversation.groupType==11 && conversation.tenantId==0) {
                            startChatActivity(conversation.groupId, conversation.groupType, SGroupManager.getGroupInfo(conversation.groupId)?.tenantId ?: 0, conversation.groupName.ifEmpty { getString(R.string.file_transfer_assistant) })
                        } else {
                            // Looks in appViewModel.groupListMap for a group of type 11 with the
                            // same tenant. If none exists, the server is asked and the
                            // getFileAssistantResult observer opens the group; otherwise the first
                            // match is opened in its own tenant.
                            val sGroupInfos = ArrayList<SGroupInfoBean>()
                            appViewModel.groupListMap.values.forEach {
                                if(it.groupType==11 && it.tenantId==conversation.tenantId) {
                                    sGroupInfos.add(it)
                                }
                            }

                            if(sGroupInfos.isEmpty()) {
                                requestGroupViewModel.getFileAssistant(conversation.tenantId)
                            } else {
                                val sGroupInfoBean = sGroupInfos[0]
                                openConversation(sGroupInfoBean.groupId, sGroupInfoBean.groupType, sGroupInfoBean.tenantId, sGroupInfoBean.groupName, sGroupInfoBean.groupAvatar, sGroupInfoBean.imUserId, sGroupInfoBean.isNoDisturb, sGroupInfoBean.isExternalGroup)
                            }
                        }
                    }
                }
            }
        }

        mDatabind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                activity?.let {
                    // Any drag or fling hides a visible soft keyboard; returning to idle does
                    // nothing.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE && KeyboardUtils.isSoftInputVisible(it)) {
                        hideSoftKeyboard(activity)
                    }
                }
            }
        })
    }

    /**
     * Opens the chat if the conversation exists, otherwise creates it and opens the chat in the
     * callback. Here the GroupKey is built from the tenant's IM user id through
     * TenantImUserIdMapping, because callers pass only plain fields.
     */
    private fun openConversation(groupId: String, groupType: Int, tenantId: Int, groupName: String, groupAvatar: String, imUserId: String, isNoDisturb: Boolean = false, isExternalGroup: Boolean = false) {
        val conversation = ConversationManager.getInstance().getConversation(groupId, tenantId)
        if(conversation != null) {
            startChatActivity(groupId, groupType, tenantId, groupName, isNoDisturb)
        } else {
            val key = GroupKey(groupId, TenantImUserIdMapping.getImUserIdByTenantId(tenantId), tenantId)
            ConversationManager.getInstance().createConversation(key, groupName, groupAvatar, groupType, imUserId, isExternalGroup, null){
                startChatActivity(groupId, groupType, tenantId, groupName, isNoDisturb)
            }
        }
    }

    /**
     * Passing null as the token removes every pending retry, so no search runs after the fragment
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 清理所有延迟任务，避免内存泄漏
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 执行搜索。
     *
     * - 关键词为空时清空搜索结果。
     * - 关键词与上次相同则直接返回，避免重复搜索。
     * - 若当前正在搜索中，缓存输入的关键词并延迟重试，避免丢弃用户输入。
     */
    fun search(keyword: String) {
        val isEmptyKeyword = TextUtils.isEmpty(keyword)
        // An empty keyword also resets the adapter text, so typing the same keyword again
        // afterwards runs a fresh search.
        if(isEmptyKeyword) {
            mSearchResultAdapter.text = ""
            mSearchResultAdapter.setList(ArrayList())
            loadSir.showSuccess()
            return
        }
        // 防重放：关键词与上次相同，直接返回
        if(mSearchResultAdapter.text == keyword) {
            return
        }
        // While busy, any pending retry is replaced, so only the last keyword runs after
        // debounceDelay. For example, entering "ab" and then "abc" within 300 ms leaves one retry,
        // which calls search("abc"); if the fragment is still busy then, the retry reposts itself
        // for another 300 ms.
        if(isSearching) {
            pendingRetryKeyword = keyword
            handler.removeCallbacks(retrySearchRunnable)
            handler.postDelayed(retrySearchRunnable, debounceDelay)
            return
        }

        // 在 viewModelScope 中执行搜索
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            // isSearching is set inside the coroutine, before the request starts. Until it is
            // reset, further calls only schedule retries.
            isSearching = true
            requestMessageViewModel.searchByKeyword(keyword, listOf(0, 48, 2), searchCallback(this@MessageSearchFragment, keyword))
        }
    }

    /**
     * Re-enters search() with whatever keyword is pending when it fires, so all of search()'s
     * checks apply again.
     */
    private val retrySearchRunnable = Runnable { search(pendingRetryKeyword) }

    /**
     * Appends nothing when no entry matches. A match is a case-insensitive substring or a
     * PinyinUtil match of the keyword against the displayed name.
     */
    internal fun searchApplications(searchResult: MutableList<MultiSearchResultItem>, keyword: String) {
        val applicationsTmp = mutableListOf<MultiSearchResultItem>()

        val fileAssistant = getString(R.string.file_transfer_assistant)
        if(fileAssistant.contains(keyword, true)
            ||PinyinUtil.match(keyword, getString(R.string.file_transfer_assistant))){
            // A null merged assistant adds no row, even when the keyword matches.
            val mergedFileTransferAssistant = MessageSearchContainerFragment.mergedFileTransferAssistant()
            mergedFileTransferAssistant?.apply {
                applicationsTmp.add(MultiSearchResultItem(6, this, false, 0))
            }
        }

        ApplicationType.getConversationApplications().forEach {
            if (EnterpriseAppBean.getName(context, it.type).contains(keyword, true)
                ||PinyinUtil.match(keyword, EnterpriseAppBean.getName(context, it.type))){
                // An application is listed only if the enterprise app list contains its type. A
                // null list adds nothing, and an empty list makes return@forEach move on to the
                // next application.
                appViewModel.enterpriseAppList.value?.also { enterpriseAppList->
                    if(enterpriseAppList.isEmpty()) {
                        return@forEach
                    }

                    // 过滤掉企业中没有的应用
                    for (app in enterpriseAppList) {
                        // The break keeps one row per application type, even if the list holds
                        // that type more than once.
                        if(app.applicationType==it.type) {
                            applicationsTmp.add(MultiSearchResultItem(6, it.type, false, 0))
                            break
                        }
                    }
                }
            }
        }

        applicationsTmp.apply {
            if (isNotEmpty()) {
                // The header goes first. For example, matching the file assistant and one
                // application gives [header, assistant, application], which is appended after the
                // existing results.
                add(0, MultiSearchResultItem(-99, SearchResultHeaderBean(6, 1), true))
                searchResult.addAll(this)
            }
        }
    }

    private fun openChatActivity(contactUserBean: ContactUserBean) {
        // The conversation is looked up by the contact's imGroupId and myTenantId. A new one is
        // created as group type 0, keyed with the user's own IM id and named by alias or nickname,
        // and the chat opens in its callback.
        if(ConversationManager.getInstance()
                .getConversation(contactUserBean.imGroupId, contactUserBean.myTenantId) == null) {
            ConversationManager.getInstance().createConversation(GroupKey(contactUserBean.imGroupId, contactUserBean.myIMUserId, contactUserBean.myTenantId), ContactUtil.getUserAliasOrNickNameByImUserId(contactUserBean.imUserId, contactUserBean.showName, contactUserBean.myTenantId), contactUserBean.avatar, 0, contactUserBean.imUserId,false, null) {
                startChatActivity(contactUserBean.imGroupId, 0, contactUserBean.myTenantId, ContactUtil.getUserAliasOrNickNameByImUserId(contactUserBean.imUserId, contactUserBean.showName, contactUserBean.myTenantId), contactUserBean.isNoDisturb)
            }
        } else {
            startChatActivity(contactUserBean.imGroupId, 0, contactUserBean.myTenantId, ContactUtil.getUserAliasOrNickNameByImUserId(contactUserBean.imUserId, contactUserBean.showName, contactUserBean.myTenantId), contactUserBean.isNoDisturb)
        }
    }
}
