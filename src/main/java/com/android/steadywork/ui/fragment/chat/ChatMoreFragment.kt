/*
 * Builds the settings page for a one-to-one chat from its arguments. The conversation's top, star
 * and do-not-disturb flags are copied from the chat SDK into ChatMoreViewModel at start, and each
 * toggle writes the SDK first and the model second. Friend details, reporting and deleting the
 * friend go through RequestContactViewModel. createObserver turns their results into the phone and
 * post rows, a toast, or deleting the conversation and closing the page.
 */
package com.android.steadywork.ui.fragment.chat

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.openChatRecords
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.databinding.FragmentChatMoreBinding
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.contact.OthersHomePageFragment
import com.android.steadywork.ui.fragment.contact.SelectFriendFragment
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.ChatMoreViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.MessageCenter
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 聊天设置 of a one-to-one chat (arguments: groupId, myTenantId, imUserId of the other person, chatName): the
 * person's card, create a group with them (picking more friends), phone, pinned messages, the chat's history, do-not-disturb, star and pin to top of the
 * conversation, clear history, report, delete the friend.
 */
class ChatMoreFragment : BaseFragment<ChatMoreViewModel, FragmentChatMoreBinding>() {

    private val requestContactViewModel: RequestContactViewModel by viewModels()
    /**
     * These are read from the arguments on every use: a missing id becomes an empty string, and a
     * missing tenant id reads as 0 through Bundle.getInt.
     */
    private val groupId get() = requireArguments().getString(KEY_GROUP_ID).orEmpty()
    private val tenantId get() = requireArguments().getInt(KEY_TENANT_ID)
    private val imUserId get() = requireArguments().getString(KEY_IM_USER_ID).orEmpty()

    inner class ProxyClick {
        fun clickUserInfo() {
            // Passes the name as tvName currently shows it, which may be the contact's showName,
            // their nickname or the chat name.
            ContainerActivity.openActivity(requireContext(), OthersHomePageFragment::class.java, Bundle().apply {
                putString("imUserId", imUserId)
                putInt("myTenantId", tenantId)
                putString("name", mDatabind.tvName.text.toString())
            })
        }

        /** A group with this person: the friends picker, with them picked. */
        fun clickToCreateGroup() = startContainerActivity(SelectFriendFragment::class.java, Bundle().apply {
            // The other person's id goes in as already selected, and the tenant keeps the picker
            // to the same tenant's friends.
            putInt(SelectFriendFragment.KEY_TENANT_ID, tenantId)
            putStringArrayList(SelectFriendFragment.KEY_SELECTED, arrayListOf(imUserId))
        })

        fun clickPhone() {
            // Nothing happens until the friend's details have loaded with a phone; ACTION_DIAL
            // only opens the dialer with the number filled in.
            val phone = mViewModel.friendInfo.value?.phone ?: return
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }

        fun clickPin() {}

        fun doDisturb() {
            // Flips the value the model shows, tells the SDK, then stores it, so the switch and
            // the conversation agree after each tap; setStar and setTop work the same way.
            val on = !mViewModel.isNoDisturb.get()
            ConversationManager.getInstance().setNoDisturb(groupId, tenantId, on)
            mViewModel.isNoDisturb.set(on)
        }

        fun setStar() {
            val on = !mViewModel.isStar.get()
            ConversationManager.getInstance().setStar(groupId, tenantId, on)
            mViewModel.isStar.set(on)
        }

        fun setTop() {
            val on = !mViewModel.isTop.get()
            ConversationManager.getInstance().setTop(groupId, tenantId, on)
            mViewModel.isTop.set(on)
        }

        // The last argument is 0 here for a user id, where the group page passes 1 with a group
        // id.
        fun clickReport() = requestContactViewModel.report(imUserId, tenantId, 0)

        fun clickDeleteFriend() = requestContactViewModel.deleteFriend(imUserId, tenantId)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        mDatabind.clearChatHistory.setOnClickListener {
            // Clears the SDK's stored messages for this conversation and confirms with a toast.
            MessageCenter.getInstance().clearMessages(groupId, tenantId)
            showToast(getString(R.string.chat_more_history_cleared))
        }
        // Passes 0 as the group type, the value ForwardFragment treats as not a group.
        mDatabind.searchChatHistory.setOnClickListener { openChatRecords(groupId, 0, tenantId, requireArguments().getString(KEY_CHAT_NAME)) }
        val known = appViewModel.getContactUserInfo(imUserId, tenantId)
        // Name order: the contact's showName, then their nickName, then the chatName argument for
        // someone missing from the local contacts.
        mDatabind.tvName.text = known?.showName ?: known?.nickName ?: requireArguments().getString(KEY_CHAT_NAME)
        // With no stored conversation, the three flags keep the model's defaults.
        ConversationManager.getInstance().getConversation(groupId, tenantId)?.let {
            mViewModel.isTop.set(it.isTop)
            mViewModel.isStar.set(it.isStar)
            mViewModel.isNoDisturb.set(it.isNoDisturb)
        }
        // The answer arrives through friendInfoResult, which createObserver observes.
        requestContactViewModel.getFriendInfo(imUserId, tenantId)
    }

    override fun createObserver() {
        requestContactViewModel.friendInfoResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { info: ContactUserBean ->
                mViewModel.friendInfo.value = info
                // Rows show only for non-null, non-empty values, so a friend without a phone gets
                // no phone row.
                mViewModel.showPhoneNo.set(!info.phone.isNullOrEmpty())
                mViewModel.showPost.set(!info.post.isNullOrEmpty())
            })
        }
        requestContactViewModel.reportResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { showToast(getString(R.string.chat_more_reported)) }, { showToast(it) })
        }
        requestContactViewModel.deleteFriendResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                // Once the deletion succeeds the local conversation is removed too and the page
                // closes; a failure only shows its message.
                ConversationManager.getInstance().deleteConversation(groupId, tenantId)
                finish()
            }, { showToast(it) })
        }
    }

    companion object {
        /**
         * FileAssistantMoreFragment and GroupChatMoreFragment read their bundles with these same
         * keys.
         */
        const val KEY_GROUP_ID = "groupId"
        const val KEY_TENANT_ID = "myTenantId"
        const val KEY_IM_USER_ID = "imUserId"
        const val KEY_CHAT_NAME = "chatName"
    }
}
