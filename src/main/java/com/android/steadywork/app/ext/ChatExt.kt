/*
 * Opens chat pages in ContainerActivity by fragment class name, with a Bundle of arguments. Both
 * startChatActivity overloads, from a fragment or from an activity, go through openChat. openChat
 * reads the IM conversation for the group and tenant to fill in the draft, pinned state and
 * avatar, then launches MergeGroupChatFragment. openChatRecords opens MessageSearchRecordFragment
 * with a SearchDataBean that describes the chat.
 */
package com.android.steadywork.app.ext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.android.steadywork.app.manger.SGroupManager
import com.android.steadywork.ui.activity.ContainerActivity
import com.android.steadywork.ui.fragment.chat.MergeGroupChatFragment
import com.android.steadywork.ui.fragment.message.MessageSearchRecordFragment
import com.im.imsdk.conversation.ConversationManager
import com.tencent.qcloud.tuikit.tuisearch.bean.SearchDataBean

/** Opens the chat page of the group (a reused page when it is already open). */
fun Fragment.startChatActivity(
    groupId: String, groupType: Int, tenantId: Int, groupName: String, isNoDisturb: Boolean = false, appBottomButtonStyle: Int = 0,
) {
    openChat(requireContext(), groupId, groupType, tenantId, groupName, isNoDisturb, appBottomButtonStyle)
}

fun FragmentActivity.startChatActivity(
    groupId: String, groupType: Int, tenantId: Int, groupName: String, isNoDisturb: Boolean = false, appBottomButtonStyle: Int = 0,
) {
    openChat(this, groupId, groupType, tenantId, groupName, isNoDisturb, appBottomButtonStyle)
}

/** The chat page's arguments, as the conversation and the group record give them. */
internal fun openChat(
    context: Context, groupId: String, groupType: Int, tenantId: Int, groupName: String, isNoDisturb: Boolean, appBottomButtonStyle: Int,
) {
    // Null when the IM has no conversation for this group and tenant; the bundle then has no
    // draft, isTopChat false, and the avatar from SGroupManager's group record.
    val conversation = ConversationManager.getInstance().getConversation(groupId, tenantId)
    val bundle = Bundle().apply {
        putString("groupId", groupId)
        putString("chatName", groupName)
        // draftTime is put only alongside a non-null draft text, so the two keys are both present
        // or both absent.
        conversation?.draftText?.let {
            putString("draftText", it)
            putLong("draftTime", conversation.draftTime)
        }
        putBoolean("isTopChat", conversation?.isTop == true)
        // The conversation's avatar is used first; the group record's avatar is used only when the
        // conversation is null or has none.
        putString("faceUrl", conversation?.avatar ?: SGroupManager.getGroupInfo(groupId, tenantId, 0)?.groupAvatar)
        putBoolean("isNoDisturb", isNoDisturb)
        putInt("groupType", groupType)
        putInt("myTenantId", tenantId)
        if (appBottomButtonStyle != 0) putInt("appBottomButtonStyle", appBottomButtonStyle)
    }
    // The flags go to openActivity; as intent flags, CLEAR_TOP with SINGLE_TOP bring an existing
    // ContainerActivity in the task back to the top and deliver the new bundle to it instead of
    // starting another.
    ContainerActivity.openActivity(
        context, MergeGroupChatFragment::class.java.canonicalName!!, bundle,
        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
    )
}

/** The records page of one chat (its history, searched by kind), as a chat's settings open it. */
fun Fragment.openChatRecords(groupId: String, groupType: Int, tenantId: Int, chatName: String?) {
    ContainerActivity.openActivity(requireContext(), MessageSearchRecordFragment::class.java.canonicalName!!, Bundle().apply {
        putParcelable("data", SearchDataBean().apply {
            groupID = groupId
            this.groupType = groupType
            this.tenantId = tenantId
            title = chatName
        })
        // The tenant is passed both inside the SearchDataBean and as myTenantId, the same key
        // openChat uses for the chat page.
        putInt("myTenantId", tenantId)
    })
}
