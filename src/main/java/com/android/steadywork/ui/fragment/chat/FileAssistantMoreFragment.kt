/*
 * Shows the settings page for the file transfer assistant's conversation, keyed by the same
 * arguments as ChatMoreFragment. initView copies the conversation's top, star and do-not-disturb
 * flags from the chat SDK into FileAssistantMoreViewModel. Each toggle writes the new value to the
 * SDK and then to the model. History search and clearing act on the same groupId and tenant.
 */
package com.android.steadywork.ui.fragment.chat

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.openChatRecords
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentFileAssistantMoreBinding
import com.android.steadywork.viewmodel.state.FileAssistantMoreViewModel
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.MessageCenter

/**
 * The file transfer assistant's chat settings (arguments: groupId, myTenantId): pin to top, do-not-disturb and
 * star of its conversation, searching and clearing its history.
 */
class FileAssistantMoreFragment : BaseFragment<FileAssistantMoreViewModel, FragmentFileAssistantMoreBinding>() {

    /**
     * These use ChatMoreFragment's keys, so callers build the bundle the same way for both pages;
     * missing values become an empty id and tenant 0.
     */
    private val groupId get() = requireArguments().getString(ChatMoreFragment.KEY_GROUP_ID).orEmpty()
    private val tenantId get() = requireArguments().getInt(ChatMoreFragment.KEY_TENANT_ID)

    inner class ProxyClick {
        fun setAvatar() {}

        fun clickName() {}

        // Passes MergeGroupChatFragment's file-assistant group type, where the one-to-one page
        // passes 0.
        fun clickSearchMessage() = openChatRecords(groupId, MergeGroupChatFragment.GROUP_TYPE_FILE_ASSISTANT, tenantId,
            requireArguments().getString(ChatMoreFragment.KEY_CHAT_NAME))

        fun clickClearChatHistory() {
            // Only the stored messages are cleared, and a toast confirms it.
            MessageCenter.getInstance().clearMessages(groupId, tenantId)
            showToast(getString(R.string.chat_more_history_cleared))
        }

        fun clickTop() {
            // The new value is computed from the model before the SDK call, so a second tap flips
            // it back.
            val on = !mViewModel.isTop.get()
            ConversationManager.getInstance().setTop(groupId, tenantId, on)
            mViewModel.isTop.set(on)
        }

        fun clickNotDisturb() {
            val on = !mViewModel.isNoDisturb.get()
            ConversationManager.getInstance().setNoDisturb(groupId, tenantId, on)
            mViewModel.isNoDisturb.set(on)
        }

        fun clickStar() {
            val on = !mViewModel.isStar.get()
            ConversationManager.getInstance().setStar(groupId, tenantId, on)
            mViewModel.isStar.set(on)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.chat_more_title))
        // With no stored conversation, the switches keep the model's defaults.
        ConversationManager.getInstance().getConversation(groupId, tenantId)?.let {
            mViewModel.isTop.set(it.isTop)
            mViewModel.isStar.set(it.isStar)
            mViewModel.isNoDisturb.set(it.isNoDisturb)
        }
    }
}
