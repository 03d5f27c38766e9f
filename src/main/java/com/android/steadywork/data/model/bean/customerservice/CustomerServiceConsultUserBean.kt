package com.android.steadywork.data.model.bean.customerservice

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo

/** A customer's consult session with a customer service (the server's record): its chat group and state. */
class CustomerServiceConsultUserBean {
    var uid: String = ""
    var nickName: String = ""
    var imGroupId: String = ""
    var tenantId: Int = 0
    /** 1 ongoing, 2 ended. */
    var status: Int = 0

    /** The session's IM conversation, when the IM has it. */
    @Transient
    var conversationInfo: ConversationInfo? = null

    val isOngoing: Boolean get() = status == 1
    val isEnded: Boolean get() = status == 2
}
