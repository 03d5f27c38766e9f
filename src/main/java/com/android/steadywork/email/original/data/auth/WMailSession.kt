/*
 * Holds one email login session: token, optional refresh token, expiry, user and tenant ids.
 */
package com.android.steadywork.email.original.data.auth

data class WMailSession(
    val token: String,
    val refreshToken: String? = null,
    val expire: Int = 0,
    val userId: Long = 0L,
    val tenantId: Int = 0,
    val tenantEmailId: Long = 0L,
    val isConfirmed: Boolean = true,
)
