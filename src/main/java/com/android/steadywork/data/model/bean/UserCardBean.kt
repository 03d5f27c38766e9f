package com.android.steadywork.data.model.bean

/** The user's card in one enterprise (tenant): who they are there, how to reach them, and their QR code's content. */
data class UserCardBean(
    val tenantId: Int = 0,
    val tenantName: String? = null,
    val tenantLogo: String? = null,
    val userId: Long = 0,
    val imUserId: String? = null,
    val nickName: String? = null,
    val avatar: String? = null,
    val position: String? = null,
    val department: String? = null,
    val mobile: String? = null,
    val officePhone: String? = null,
    val address: String? = null,
    val email: String? = null,
    val qrCode: String? = null,
)

/** The answer to another app's request to log in with the user's account. */
data class AuthorizeLoginReq(val requestId: String, val agree: Boolean)
