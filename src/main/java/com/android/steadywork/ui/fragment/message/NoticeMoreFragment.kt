/*
 * Settings page for an application's notice chat. The group id and tenant are read from the
 * arguments, the conversation's flags are copied into the view model once in initView, and each
 * toggle sends the flipped value to ConversationManager before it updates the view model. Entering
 * the application maps the group id onto a NotificationApplicationType whose name equals it.
 */
package com.android.steadywork.ui.fragment.message

import android.os.Bundle
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.base.BaseFragment
import com.android.steadywork.app.ext.initClose
import com.android.steadywork.app.ext.showToast
import com.android.steadywork.databinding.FragmentNoticeMoreBinding
import com.android.steadywork.ui.fragment.chat.ChatMoreFragment
import com.android.steadywork.ui.fragment.workspace.WorkSpaceFragment
import com.android.steadywork.viewmodel.state.NoticeMoreViewModel
import com.im.imsdk.appExt.NotificationApplicationType
import com.im.imsdk.conversation.ConversationManager
import com.im.imsdk.message.MessageCenter

/**
 * An application's notice chat settings (arguments: groupId, myTenantId, chatName, opened from that chat): pin to
 * top, do-not-disturb and star of its conversation, into the application, and clearing its history.
 */
class NoticeMoreFragment : BaseFragment<NoticeMoreViewModel, FragmentNoticeMoreBinding>() {

    /**
     * Both getters read the arguments again on every access; requireArguments throws when there
     * are none. A missing group id gives an empty string and a missing tenant gives 0.
     */
    private val groupId get() = requireArguments().getString(ChatMoreFragment.KEY_GROUP_ID).orEmpty()
    private val tenantId get() = requireArguments().getInt(ChatMoreFragment.KEY_TENANT_ID)

    inner class ProxyClick {
        fun clickTop() {
            // The new value is the opposite of what the view model shows, not of what the
            // conversation stores.
            val on = !mViewModel.isTop.get()
            ConversationManager.getInstance().setTop(groupId, tenantId, on)
            mViewModel.isTop.set(on)
        }

        fun clickNotDisturb() {
            val on = !mViewModel.isNoDisturb.get()
            ConversationManager.getInstance().setNoDisturb(groupId, tenantId, on)
            mViewModel.isNoDisturb.set(on)
        }

        fun setStar() {
            val on = !mViewModel.isStar.get()
            ConversationManager.getInstance().setStar(groupId, tenantId, on)
            mViewModel.isStar.set(on)
        }

        /** The application whose notices the chat holds (the chat's group id names it), opened as the workspace opens it. */
        fun clickEnterApp() {
            // Returns without doing anything when no application type's name equals the group id.
            val type = NotificationApplicationType.values().firstOrNull { it.name == groupId }?.type ?: return
            // A tenant of 0 counts as none, so the current tenant is used instead, and 0 only when
            // that is null as well. For example, tenant 0 with current tenant 7 opens the
            // application for 7.
            WorkSpaceFragment.openApplication(requireActivity(), type, tenantId.takeIf { it != 0 } ?: appViewModel.currentTenantId.value ?: 0)
        }

        fun clickAction() {
            // History is cleared at once, with no confirmation, and the toast follows.
            MessageCenter.getInstance().clearMessages(groupId, tenantId)
            showToast(getString(R.string.chat_more_history_cleared))
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = ProxyClick()
        mDatabind.titleLayout.titleLayout.initClose(this, getString(R.string.chat_more_title))
        mDatabind.tvNotice.text = requireArguments().getString(ChatMoreFragment.KEY_CHAT_NAME)
        // When no conversation is found, the switches keep the view model's defaults.
        ConversationManager.getInstance().getConversation(groupId, tenantId)?.let {
            mViewModel.isTop.set(it.isTop)
            mViewModel.isStar.set(it.isStar)
            mViewModel.isNoDisturb.set(it.isNoDisturb)
        }
    }
}
