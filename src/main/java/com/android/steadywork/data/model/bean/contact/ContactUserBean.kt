package com.android.steadywork.data.model.bean.contact

/** A person in the user's contacts, as seen from one of the user's tenants (myTenantId). */
class ContactUserBean {
    var userId: Long = 0
    var steadyWorkUserId: String? = null
    var imUserId: String? = null
    /** The user's own IM id in myTenantId. */
    var myIMUserId: String? = null
    var myTenantId: Int = 0
    var tenantId: Int = 0
    /** The one-to-one chat with this person. */
    var imGroupId: String = ""
    var nickName: String? = null
    var userAlias: String? = null
    var showName: String? = null
    var avatar: String? = null
    var email: String? = null
    var isNoDisturb: Boolean = false
    var isDeleteByExternalContact: Boolean = false
    @get:JvmName("getIsDeleteByFriend")
    var isDeleteByFriend: Boolean = false
    /** WorkStatusEnum's type: on the job or left the enterprise. */
    var workStatus: Int = 0
    var phone: String? = null
    /** The person's post (job title). */
    var post: String? = null
}
