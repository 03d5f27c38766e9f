/*
 * Finishes a forward to a person once their one-to-one chat exists. On success, the returned group
 * id is stored on the contact and the chat is cached in SGroupManager as a type-0 group. Its
 * conversation is then created, and only after that does the forward run. Either outcome closes
 * the loading dialog when appendMessage is set.
 */
package com.android.steadywork.app.manger

import androidx.fragment.app.FragmentActivity
import com.android.steadywork.R
import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.ext.dismissLoadingExt
import com.android.steadywork.app.util.ToastUtil
import com.android.steadywork.data.model.bean.contact.ContactUserBean
import com.android.steadywork.data.model.bean.group.SGroupInfoBean
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback

/**
 * The result of creating a one-to-one chat for a forward (ContactUtils.getSingleChat): the chat is kept as the
 * contact's group, its conversation created, then [forwardListener] sends.
 */
class SingleChatForwardCallback(
    private val appendMessage: Boolean,
    private val activity: FragmentActivity,
    private val contact: ContactUserBean,
    private val forwardListener: () -> Unit,
) : IUIKitCallback<String> {

    override fun onSuccess(data: String) {
        if (appendMessage) dismissLoadingExt()
        contact.imGroupId = data
        // The second argument is whether the imUserId_tenantId key of the contact is in
        // externalFriendKeyIMUserIdMap.
        appViewModel.saveContactUserInfo(contact, appViewModel.externalFriendKeyIMUserIdMap.containsKey(contact.imUserId + "_" + contact.myTenantId))
        val group = saveSingleChatGroup(contact, data)
        ConversationManager.getInstance().createConversation(
            group.groupKey, group.groupName, group.groupAvatar, 0, group.imUserId, false, null
        ) {
            // The forward runs only if the activity is not finishing when the conversation
            // callback arrives.
            if (!activity.isFinishing) forwardListener()
        }
    }

    override fun onError(module: String?, errCode: Int, errMsg: String?) {
        if (appendMessage) dismissLoadingExt()
        ToastUtil.showToast(R.string.send_message_fail)
    }
}

/** Keeps the one-to-one chat [groupId] made with [contact] as the contact's group; returns it. */
fun saveSingleChatGroup(contact: ContactUserBean, groupId: String): SGroupInfoBean = SGroupInfoBean().apply {
    this.groupId = groupId
    tenantId = contact.myTenantId
    groupType = 0
    // A null or empty alias falls back to the nickname, then to an empty string.
    groupName = contact.userAlias?.takeIf { it.isNotEmpty() } ?: contact.nickName.orEmpty()
    groupAvatar = contact.avatar.orEmpty()
    imUserId = contact.imUserId.orEmpty()
}.also { SGroupManager.savaSGroupInfo(it) }
