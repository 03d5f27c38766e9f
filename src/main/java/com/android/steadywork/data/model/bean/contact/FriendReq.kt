package com.android.steadywork.data.model.bean.contact

/** The contact [imUserId] as seen from the user's tenant [tenantId]. */
data class FriendReq(val imUserId: String, val tenantId: Int)

/** A report of a person or group ([targetId]) in [tenantId]; type 0 a person, 1 a group. */
data class ReportReq(val targetId: String, val tenantId: Int, val type: Int, val reason: String = "")

/** A new group of the user and [members] in [tenantId]. */
data class GroupCreateReq(val tenantId: Int, val name: String, val members: List<String>)

/** The group the server made. */
data class GroupCreateResp(val groupId: String = "", val groupName: String = "")

/** A request to become [imUserId]'s friend, with its verification [message]. */
data class FriendApplyReq(val imUserId: String, val tenantId: Int, val message: String)

/** Where the user stands with [imUserId]: friends, or with their request ([applyMessage]) waiting, or neither. */
class ContactRelation {
    var imUserId: String = ""
    var nickName: String? = null
    var workStatus: Int = 0
    var friend: Boolean = false
    var applyMessage: String? = null
}
