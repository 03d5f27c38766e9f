package com.android.steadywork.data.model.bean.group

/** A member of a chat group. */
class SGroupUserInfoBean {
    var groupId: String = ""
    var tenantId: Int = 0
    var imUserId: String = ""
    var nickName: String? = null
    var avatar: String? = null
    /** 1 owner, 2 admin, 0 member. */
    var memberType: Int = 0
    var isMute: Boolean = false
}
