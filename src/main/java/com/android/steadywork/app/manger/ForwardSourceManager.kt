/*
 * Builds and checks metadata that records which chat a forwarded message came from.
 * ensureForwardSource fills a message's forwardSource once, from the ChatInfo and the group
 * lookup. Its helpers supply the list of participant names and the resolved sender name.
 * ensureMergeForwardSource fills a merged message from its first source message. canViewSource
 * later decides from a stored source whether the user may open that chat.
 */
package com.android.steadywork.app.manger

import com.android.steadywork.app.appViewModel
import com.android.steadywork.app.util.ContactUtil
import com.android.steadywork.app.util.TenantUtil
import com.im.imsdk.bean.message.ForwardSourceBean
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean

object ForwardSourceManager {

    /**
     * Names are listed only for groupType 0. The list is the name of imUserId followed by your own
     * nickname, with duplicates dropped. For example, "Ann" and "Bob" give ["Ann","Bob"], while
     * "Ann" and "Ann" give ["Ann"]. Empty or blank names are left out.
     */
    private fun buildForwardSourceUserInfos(tenantId: Int, imUserId: String, groupType: Int): List<String> {
        if (groupType != 0) return emptyList()
        val names = mutableListOf<String>()
        val senderName = ContactUtil.getNickNameByImUserId(imUserId, "", tenantId)
        if (senderName.isNotEmpty()) {
            names.add(senderName)
        }
        val myName = appViewModel.getMyUserInfo(tenantId)?.nickName?.takeIf { it.isNotBlank() }
        if (myName != null && names.contains(myName).not()) {
            names.add(myName)
        }
        return names
    }
    
    @JvmStatic
    fun canViewSource(bean: ForwardSourceBean?): Boolean {
        if (bean == null || bean.tenantId < 0 || bean.groupId.isNullOrBlank()) {
            return false
        }
        if (appViewModel.getMyUserInfo(bean.tenantId) == null) {
            return false
        }
        val groupInfo = SGroupManager.getGroupInfo(bean.groupId, bean.tenantId, false, 8) ?: return false
        if (groupInfo.hasDissolution) return false
        if (!listOf(1, 4).contains(groupInfo.groupStatus)) return false
        if (!listOf(0, 1, 2).contains(groupInfo.memberStatus)) return false
        // For groupType 0, the group's imUserId must be your own user or a contact not deleted
        // from either side.
        if (groupInfo.groupType != 0) return true
        val imUserId = groupInfo.imUserId.takeIf { it.isNullOrBlank().not() } ?: return false
        if (appViewModel.getMyUserInfo(bean.tenantId)?.imUserId == imUserId) return true
        // If the non-external contact is missing, the external friend map is used, keyed by id,
        // "_", and tenant, for example "u1_5".
        val contactUserBean = appViewModel.getContactUserInfoNotExternal(imUserId, bean.tenantId)
            ?: appViewModel.externalFriendKeyIMUserIdMap[imUserId + "_" + bean.tenantId]
            ?: return false
        return contactUserBean.isDeleteByExternalContact.not() && contactUserBean.isDeleteByFriend.not()
    }

    @JvmStatic
    fun ensureForwardSource(messageBean: TUIMessageBean, info: ChatInfo? = null) {
        val v2TIMMessage = messageBean.v2TIMMessage ?: return
        val message = v2TIMMessage.message ?: return
        if (message.forwardSource != null) return
        val groupId = (info?.groupId?.takeIf { it.isNotBlank() } ?: messageBean.groupId) ?: return
        if (groupId.isEmpty()) return
        // The tenant id from info is preferred only when it is positive. For example,
        // info.myTenantId 0 with a message tenant of 7 gives 7.
        val tenantId = if (info != null) {
            info.myTenantId.takeIf { it > 0 } ?: messageBean.myTenantId
        } else messageBean.myTenantId
        val groupInfo = if (tenantId > 0) {
            SGroupManager.getGroupInfo(groupId, tenantId, 8)
        } else {
            SGroupManager.getGroupInfo(groupId)
        }
        val groupType = info?.groupType ?: groupInfo?.groupType ?: return
        // The group name falls back from the group info's name to info.chatName, then to an empty
        // string.
        val groupName = groupInfo?.groupName?.takeIf { it.isNotBlank() } ?: info?.chatName ?: ""
        val forwardSource = ForwardSourceBean().apply {
            this.tenantId = tenantId
            tenantName = TenantUtil.getTenantNameById(tenantId, false, false)
            this.groupId = groupId
            this.groupType = groupType
            this.groupName = groupName
            userInfos = buildForwardSourceUserInfos(tenantId, groupInfo?.imUserId ?: "", groupType)
            imUserId = messageBean.senderUserID
            nickName = resolveSenderName(messageBean, tenantId)
            timeStamp = messageBean.messageTime
        }
        message.forwardSource = forwardSource
    }

    @JvmStatic
    fun ensureMergeForwardSource(bean: TUIMessageBean?, sourceMessages: List<TUIMessageBean>, info: ChatInfo? = null) {
        if (bean == null) return
        val v2TIMMessage = bean.v2TIMMessage ?: return
        val message = v2TIMMessage.message ?: return
        if (message.forwardSource != null) return
        val sourceMessage = sourceMessages.firstOrNull() ?: return
        ensureForwardSource(sourceMessage, info)
        message.forwardSource = sourceMessage.v2TIMMessage?.message?.forwardSource
    }

    /**
     * The sender name is chosen in this order: the message nickname, then the group member
     * nickname, then the contact nickname, then your own nickname if you are the sender. If none
     * is found, it returns an empty string.
     */
    private fun resolveSenderName(bean: TUIMessageBean, tenantId: Int): String {
        val messageNickName = bean.nickName
        if (messageNickName.isNullOrEmpty().not()) return messageNickName
        val imUserId = bean.senderUserID
        // senderUserID must be non-null here, because the !! operator throws otherwise.
        val groupMemberName = GroupMemberManager.searchByGroupIdAndImUserId(bean.groupId, imUserId!!, tenantId)
            ?.nickName
            ?.takeIf { it.isNotBlank() }
        if (groupMemberName != null) return groupMemberName
        val contactName = appViewModel.getContactUserInfo(imUserId, tenantId)
            ?.nickName
            ?.takeIf { it.isNotBlank() }
        if (contactName != null) return contactName
        return appViewModel.getMyUserInfo(tenantId)?.takeIf { it.imUserId == imUserId }?.nickName ?: ""
    }
}
