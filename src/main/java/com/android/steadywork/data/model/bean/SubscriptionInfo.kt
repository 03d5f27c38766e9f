package com.android.steadywork.data.model.bean

/**
 * A subscription (official account) as the server describes it to me: whether I follow it, my settings for it,
 * and my role in it (memberType 1 owner, 2 admin, 0 none).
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
)

/** A change to my subscription [id]: subscribe or not, and my star / do-not-disturb settings (null: unchanged). */
data class SubscriptionReq(val id: String, val star: Boolean? = null, val noDisturb: Boolean? = null)
