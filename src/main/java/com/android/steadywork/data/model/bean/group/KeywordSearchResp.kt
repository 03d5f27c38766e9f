package com.android.steadywork.data.model.bean.group

import com.android.steadywork.data.model.bean.contact.ContactUserBean

/** The server's search of contacts and groups by keyword, over all the user's enterprises. */
class KeywordSearchResp {
    var contacts: ArrayList<ContactUserBean> = ArrayList()
    var groups: ArrayList<SGroupInfoBean> = ArrayList()
}

/** Asks the server for the one-to-one chat group of the user and a contact. */
data class CreateFriendGroupReq(
    val userId: Long,
    val imUserId: String?,
    val tenantId: Int,
    val myTenantId: Int,
    val isFriend: Boolean,
)

/** The group the server made. */
class CreateGroupResp {
    var groupId: String = ""
}
