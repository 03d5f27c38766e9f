package com.android.steadywork.data.model.bean.group

/**
 * A chat group as its settings pages see it: name, avatar, announcement, members, my role in it (myMemberType 1
 * owner, 2 admin, 0 member), my standing (memberStatus 3: removed) and its own (groupStatus 3: closed), and its
 * rules: join confirmation, everyone muted, a scheduled disband time (0: none).
 */
class GroupSettingInfo {
    var groupId: String = ""
    var tenantId: Int = 0
    var groupName: String = ""
    var groupAvatar: String = ""
    var announcement: String? = null
    var members: List<SGroupUserInfoBean> = emptyList()
    var myMemberType: Int = 0
    var memberStatus: Int = 1
    var groupStatus: Int = 1
    var allowAutoJoin: Boolean = true
    var muteAll: Boolean = false
    var disbandTime: Long = 0
}

/** A change to the group [groupId]: the fields given change, the null ones stay; [imUserId] names a member. */
data class GroupSettingReq(
    val groupId: String,
    val tenantId: Int,
    val name: String? = null,
    val announcement: String? = null,
    val allowAutoJoin: Boolean? = null,
    val muteAll: Boolean? = null,
    val imUserId: String? = null,
    val on: Boolean? = null,
    val disbandTime: Long? = null,
)
