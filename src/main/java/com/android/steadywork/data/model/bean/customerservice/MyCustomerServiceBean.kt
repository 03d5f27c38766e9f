package com.android.steadywork.data.model.bean.customerservice

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

/** A customer service I am an agent of (the server's record), with its conversations from the IM. */
class MyCustomerServiceBean {
    /** The service's IM id: the lead of its customers' conversations. */
    var imUserId: String? = null
    var name: String = ""
    var tenantId: Int = 0
    /** 1 online (taking customers). */
    var status: Int = 0

    /** The service's IM conversations (those whose lead is the service). */
    @Transient
    var mergeConversationInfoList: ArrayList<ConversationInfo> = ArrayList()

    /** The newest of them. */
    @Transient
    var conversationInfo: ConversationInfo? = null

    /** Whether any of its conversations has unread messages. */
    val hasUnreadConversation: Boolean get() = mergeConversationInfoList.any { it.unRead > 0 }
}
