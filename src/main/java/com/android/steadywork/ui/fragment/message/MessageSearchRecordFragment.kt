/*
 * Shows one conversation's local messages through a single filter function, showMessages, that
 * every search mode reuses with its own predicate. Each mode replaces the whole list, so only the
 * last chosen filter is shown and filters never stack. Picking a member takes two steps:
 * searchGroupMembers asks requestGroupViewModel for the group, and the observer in createObserver
 * opens the picker when the answer arrives. Images and videos leave this page for
 * MergerImageFragment instead of being filtered here.
 */
package com.android.steadywork.ui.fragment.message

import android.app.DatePickerDialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentMessageSearchRecordBinding
import com.android.steadywork.ui.fragment.chat.MergerImageFragment
import com.android.steadywork.ui.adapter.message.MultiSearchResultItem
import com.android.steadywork.ui.adapter.message.SearchResultAdapter
import com.android.steadywork.viewmodel.request.RequestGroupSettingViewModel
import com.android.steadywork.viewmodel.request.RequestMessageViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.Message
import com.im.imsdk.message.MessageBaseElement
import com.im.imsdk.message.MessageCenter
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.util.Calendar

/**
 * The messages of one conversation that hold the keyword (arguments "data", the conversation's search hit,
 * "myTenantId" and "keyword"), newest first; a tap opens the conversation's chat. Search by narrows them to one
 * member's, the files, or one day's messages (images and videos open a grid of their own).
 */
class MessageSearchRecordFragment : BaseFragment<BaseViewModel, FragmentMessageSearchRecordBinding>() {

    private val recordAdapter = SearchResultAdapter(ArrayList())
    private val requestGroupViewModel: RequestGroupSettingViewModel by viewModels()
    private var data: SearchDataBean? = null
    private var myTenantId = 0
    private var keyword = ""

    override fun initView(savedInstanceState: Bundle?) {
        data = arguments?.getParcelable("data")
        myTenantId = arguments?.getInt("myTenantId") ?: 0
        keyword = arguments?.getString("keyword").orEmpty()
        mDatabind.click = ProxyClick()
        // The conversation is looked up only when a hit was passed; the title falls back to the
        // hit's own title, then to an empty string.
        val conversation = data?.let { ConversationManager.getInstance().getConversation(it.groupID, myTenantId) }
        mDatabind.tvName.text = conversation?.groupName ?: data?.title.orEmpty()
        mDatabind.recyclerView.layoutManager = LinearLayoutManager(context)
        mDatabind.recyclerView.adapter = recordAdapter
        // The adapter is given the keyword before any rows are set.
        recordAdapter.text = keyword
        // Every row opens the same chat: the listener ignores which row was tapped and uses the
        // conversation's hit. With no hit, a tap does nothing.
        recordAdapter.setOnItemClickListener { _, _, _ ->
            val hit = data ?: return@setOnItemClickListener
            ChatUtils.generateChatInfo(hit) { chatInfo -> ChatUtils.startChatActivityByChatInfo(chatInfo, activity, myTenantId) }
        }
        // The match ignores case, so "report" matches "Weekly Report". A message whose search text
        // is null never matches.
        showMessages { RequestMessageViewModel.searchText(it)?.contains(keyword, true) == true }
    }

    /** Lists the conversation's messages that [matches] keeps, newest first. */
    private fun showMessages(matches: (Message) -> Boolean) {
        // Without a hit there is nothing to query, and the list keeps whatever it showed before.
        val hit = data ?: return
        // Revoked and deleted messages are dropped before the predicate runs, so no filter can
        // bring them back.
        val rows = MessageCenter.getInstance().getMessages(hit.groupID, myTenantId)
            .filter { !it.isRevoked && !it.isDeleted && matches(it) }
            .sortedByDescending { it.timestamp }
            .map { message ->
                MultiSearchResultItem(5, SearchDataBean().apply {
                    // Every row carries the conversation's group and this page's tenant rather
                    // than anything of the message itself; the title is the sender's nickname,
                    // else the sender id.
                    groupID = hit.groupID
                    groupType = hit.groupType
                    tenantId = myTenantId
                    isSubTextMatch = 1
                    title = message.nickName ?: message.sender
                    subTitle = RequestMessageViewModel.searchText(message)
                }, false, myTenantId)
            }
        // setList replaces the rows, so a filter that keeps nothing empties the list.
        recordAdapter.setList(rows)
    }

    override fun createObserver() {
        // the chat's members, asked for by searchGroupMembers: the one picked narrows the hits to what they sent
        requestGroupViewModel.groupResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info ->
                val members = info.members
                // A new picker is built for each successful group result. The index `which` points
                // into the same members list that produced the labels, so a label and its id stay
                // paired.
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.search_record_group_members)
                    .setItems(members.map { it.nickName ?: it.imUserId }.toTypedArray()) { _, which ->
                        val member = members[which].imUserId
                        // Unlike the file and day filters, the member filter still requires the
                        // keyword.
                        showMessages { it.sender == member && RequestMessageViewModel.searchText(it)?.contains(keyword, true) == true }
                    }
                    .show()
            }, { showToast(it) })
        }
    }

    inner class ProxyClick {
        /** The chat's members to pick from. */
        fun searchGroupMembers() {
            // With no hit, no group request is sent and no picker opens.
            val hit = data ?: return
            requestGroupViewModel.getGroup(hit.groupID, myTenantId)
        }

        /** The conversation's files. */
        fun searchFile() = showMessages { it.elemType == MessageBaseElement.TYPE_FILE }

        /** The conversation's images and videos, in a grid of their own. */
        fun searchImageAndVideo() {
            // Images and videos open in their own page, which gets only the group id and the
            // tenant, not the keyword.
            val hit = data ?: return
            startContainerActivity(MergerImageFragment::class.java, Bundle().apply {
                putString("groupId", hit.groupID)
                putInt("myTenantId", myTenantId)
            })
        }

        /** A day to pick: the messages of that day. */
        fun searchDate() {
            // The dialog opens on today's date, read from the same Calendar that the callback
            // later overwrites.
            val day = Calendar.getInstance()
            DatePickerDialog(requireContext(), { _, y, m, d ->
                day.set(y, m, d, 0, 0, 0)
                val start = day.timeInMillis / 1000
                // Adding to DAY_OF_MONTH rolls over months and years, so 31 Jan gives an end of 1
                // Feb 00:00:00.
                day.add(Calendar.DAY_OF_MONTH, 1)
                val end = day.timeInMillis / 1000
                // The range is half-open and in seconds: a message stamped exactly at the next
                // midnight falls on the next day. This filter ignores the keyword.
                showMessages { it.timestamp in start until end }
            }, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH)).show()
        }
    }
}
