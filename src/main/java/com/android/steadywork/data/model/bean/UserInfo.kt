package com.android.steadywork.data.model.bean

/** The logged-in user as known in one tenant. */
class UserInfo(
    var userId: Long = 0,
    var tenantId: Int = 0,
    var nickName: String? = null,
    var avatar: String? = null,
)
