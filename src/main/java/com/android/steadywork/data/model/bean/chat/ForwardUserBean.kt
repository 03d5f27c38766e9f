package com.android.steadywork.data.model.bean.chat

/** A forward target picked by the user: a group, or a person (imUserId) seen from myTenantId. */
class ForwardUserBean {
    var isGroup: Boolean = false
    var groupId: String = ""
    var myTenantId: Int = 0
    var imUserId: String = ""
    var name: String = ""
    var avatar: String = ""
}
