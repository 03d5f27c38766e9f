package com.android.steadywork.data.model

/** One conversation's row on the clear-chat-history page: who it is with and what its local storage takes. */
class ChatHistoryBean(
    var avatarUrl: String?,
    var nickName: String?,
    /** Bytes of the conversation's local messages and files. */
    var chatDataSize: Long,
    var groupId: String,
    var myTenantId: Int,
    var groupType: Int,
)
