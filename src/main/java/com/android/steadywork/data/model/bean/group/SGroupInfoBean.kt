package com.android.steadywork.data.model.bean.group

import com.im.imsdk.group.GroupKey
import com.im.imsdk.mapping.TenantImUserIdMapping

/** A chat group the user is in (one-to-one chats are groups of type 0), as the app keeps it. */
class SGroupInfoBean {
    var groupId: String = ""
    var tenantId: Int = 0
    var groupType: Int = 0
    var groupName: String = ""
    var groupAvatar: String = ""
    /** The other person of a one-to-one chat; the service of a customer-service chat. */
    var imUserId: String = ""
    var isNoDisturb: Boolean = false
    var isExternalGroup: Boolean = false
    /** 1 normal, 3 closed, 4 archived. */
    var groupStatus: Int = 1
    /** 0, 1, 2 member; 3 removed. */
    var memberStatus: Int = 1
    var hasDissolution: Boolean = false

    /** The IM's key of the group's conversation for the user. */
    val groupKey: GroupKey
        get() = GroupKey(groupId, TenantImUserIdMapping.getImUserIdByTenantId(tenantId), tenantId)
}
