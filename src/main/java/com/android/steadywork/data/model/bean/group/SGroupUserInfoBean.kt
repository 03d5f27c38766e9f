package com.android.steadywork.data.model.bean.group

/** A member of a chat group. */
class SGroupUserInfoBean {
    var groupId: String = ""
    var tenantId: Int = 0
    var imUserId: String = ""
    var nickName: String? = null
    var avatar: String? = null
}
