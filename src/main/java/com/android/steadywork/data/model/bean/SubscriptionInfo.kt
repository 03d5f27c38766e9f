package com.android.steadywork.data.model.bean

import com.android.steadywork.data.model.bean.group.SGroupUserInfoBean

/**
 * A subscription (official account) as the server describes it to me: whether I follow it, my settings for it,
 * and my role in it (memberType 1 owner, 2 admin, 0 none); its chat (groupId in tenantId), its QR code's content and its
 * followers with their roles.
 */
data class SubscriptionInfo(
    val id: String = "",
    val name: String = "",
    val avatar: String? = null,
    val memberCount: Int = 0,
    val subscribed: Boolean = false,
    val star: Boolean = false,
    val noDisturb: Boolean = false,
    val memberType: Int = 0,
    val groupId: String = "",
    val tenantId: Int = 0,
    val qrCode: String? = null,
    val members: List<SGroupUserInfoBean> = emptyList(),
)

/**
 * A change to my subscription [id]: subscribe or not, and my star / do-not-disturb settings (null: unchanged); for its
 * owner, the follower [imUserId] made an admin or not ([on]) or the new owner.
 */
data class SubscriptionReq(
    val id: String, val star: Boolean? = null, val noDisturb: Boolean? = null,
    val imUserId: String? = null, val on: Boolean? = null,
)
