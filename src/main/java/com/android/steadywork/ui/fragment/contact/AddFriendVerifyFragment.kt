/*
 * Shows someone's card for one IM user and tenant and drives the friend request flow from it.
 * initView asks RequestContactViewModel for the relation, and show() keeps it in relation and sets
 * the name, alias, buttons and verification field from it. Depending on that relation, the main
 * button opens the chat, accepts their request or applies with the typed message, and lastAction
 * records which request was sent. One observer serves every answer and reads lastAction to toast,
 * close the page or reload the relation.
 */
package com.android.steadywork.ui.fragment.contact

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.data.model.bean.contact.ContactRelation
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.enums.WorkStatusEnum
import com.android.steadywork.databinding.FragmentAddFriendVerifyBinding
import com.android.steadywork.viewmodel.request.RequestContactViewModel
import com.android.steadywork.viewmodel.state.AddFriendVerifyViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.group.GroupKey
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.util.ChatUtils
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 好友验证 (arguments: imUserId, myTenantId): a person's card. A stranger gets a friend request with its
 * verification message; a waiting request from them shows their message, to accept or delete; a friend gets an
 * alias row and a button to their chat.
 */
class AddFriendVerifyFragment : BaseFragment<AddFriendVerifyViewModel, FragmentAddFriendVerifyBinding>() {

    private val requestContactViewModel: RequestContactViewModel by viewModels()
    /**
     * Read from the arguments on each use; requireArguments throws when the fragment has none.
     */
    private val imUserId get() = requireArguments().getString(KEY_IM_USER_ID).orEmpty()
    private val tenantId get() = requireArguments().getInt(KEY_TENANT_ID)
    /**
     * Null until the first relation arrives, and addFriend does nothing before that.
     */
    private var relation: ContactRelation? = null

    inner class ProxyClick {
        fun clickPreviewAvatar() {}

        /** The alias the user keeps for this friend. */
        fun clickSetUserAlias() {
            // Nothing opens when no contact is cached for this id and tenant. show() saves one for
            // a friend, and the alias row is made visible only for a friend.
            val contact = appViewModel.getContactUserInfo(imUserId, tenantId) ?: return
            val input = EditText(requireContext()).apply { setText(contact.userAlias) }
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_friend_alias)
                .setView(input)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    contact.userAlias = input.text.toString().trim().ifEmpty { null }
                    mDatabind.tvLastName.text = contact.userAlias
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }

        /** Send message to a friend, accept their waiting request, or ask a stranger with the verification message. */
        fun addFriend() {
            val r = relation ?: return
            // Friend is checked first, so a friend whose relation still carries an applyMessage
            // gets the chat, not another accept.
            when {
                r.friend -> openChat()
                r.applyMessage != null -> {
                    // Set before the request so the shared applicationResult observer knows which
                    // answer it is getting.
                    lastAction = ACTION_ACCEPT
                    requestContactViewModel.acceptFriend(imUserId, tenantId)
                }
                else -> {
                    lastAction = ACTION_APPLY
                    // Sends the text bound to the verification field, which is editable only while
                    // there is no waiting request.
                    requestContactViewModel.applyFriend(imUserId, tenantId, mViewModel.authenticationInformation.get())
                }
            }
        }

        fun deleteApplication() {
            lastAction = ACTION_DELETE
            requestContactViewModel.deleteApplication(imUserId, tenantId)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.setTitle(getString(R.string.add_friend_title))
        mDatabind.titleLayout.setOnLeftIconClickListener { finish() }
        requestContactViewModel.getRelation(imUserId, tenantId)
    }

    override fun createObserver() {
        requestContactViewModel.relationResult.observe(viewLifecycleOwner) { state ->
            parseState(state, { show(it) }, { showToast(it) })
        }
        requestContactViewModel.applicationResult.observe(viewLifecycleOwner) { state ->
            parseState(state, {
                when (lastAction) {
                    ACTION_APPLY -> showToast(getString(R.string.add_friend_sent))
                    ACTION_DELETE -> finish()
                    else -> requestContactViewModel.getRelation(imUserId, tenantId)
                }
            }, { showToast(it) })
        }
    }

    /** The request last sent: apply, accept or delete. */
    private var lastAction = 0

    private fun show(r: ContactRelation) {
        relation = r
        mDatabind.tvFirstName.text = r.nickName
        mViewModel.isLeaveOffice.set(r.workStatus == WorkStatusEnum.LeaveOffice.type)
        if (r.friend) {
            // A friend missing from the contact cache gets a minimal bean with id, tenant and
            // nickname, saved at once so the alias dialog can find it.
            val contact = appViewModel.getContactUserInfo(imUserId, tenantId)
                ?: ContactUserBean().apply { imUserId = this@AddFriendVerifyFragment.imUserId; myTenantId = tenantId; nickName = r.nickName }
                    .also { appViewModel.saveContactUserInfo(it, false) }
            mDatabind.tvLastName.text = contact.userAlias
        }
        // Uses the same branch order as addFriend, so the label names what a press will do.
        mViewModel.buttonText = getString(when {
            r.friend -> R.string.add_friend_send_message
            r.applyMessage != null -> R.string.add_friend_accept
            else -> R.string.add_friend_add
        })
        mViewModel.buttonText1 = getString(R.string.add_friend_delete_request)
        mViewModel.isVisibilityAlias = if (r.friend) View.VISIBLE else View.GONE
        mViewModel.isVisibilityVerify = if (r.friend) View.GONE else View.VISIBLE
        // The delete button shows only for a stranger with a waiting request. For example,
        // friend=false with applyMessage "hi" gives VISIBLE, and friend=true gives GONE.
        mViewModel.isVisibilityDelBtn = if (!r.friend && r.applyMessage != null) View.VISIBLE else View.GONE
        // Their message fills the verification field and locks it. Otherwise the field keeps its
        // text and stays editable.
        r.applyMessage?.let { mViewModel.authenticationInformation.set(it) }
        mDatabind.etAuthenticationInformation.isEnabled = r.applyMessage == null
        // The fields above are assigned directly rather than through set(), so invalidateAll makes
        // the binding read them again.
        mDatabind.invalidateAll()
    }

    /** The one-to-one chat with this friend. */
    private fun openChat() {
        val myImUserId = appViewModel.getMyImUserIdByTenantId(tenantId)
        // getSingleChat yields the group id of the one-to-one chat. A local conversation is
        // created for that group, and the chat opens only in that call's callback.
        ContactUtils.getSingleChat(imUserId, myImUserId, object : IUIKitCallback<String> {
            override fun onSuccess(groupId: String) {
                val name = relation?.nickName ?: imUserId
                ConversationManager.getInstance().createConversation(GroupKey(groupId, myImUserId, tenantId), name, "", 0, imUserId, false, null) {
                    ChatUtils.startChatActivityByChatInfo(ChatInfo().apply {
                        this.groupId = groupId; chatName = name; groupType = 0; myTenantId = tenantId
                    }, null, 1)
                }
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {
                showToast(errMsg.orEmpty())
            }
        })
    }

    companion object {
        const val KEY_IM_USER_ID = "imUserId"
        const val KEY_TENANT_ID = "myTenantId"
        /**
         * Nonzero, so the 0 that lastAction starts with matches none of them.
         */
        private const val ACTION_APPLY = 1
        private const val ACTION_ACCEPT = 2
        private const val ACTION_DELETE = 3
    }
}
