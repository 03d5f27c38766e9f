package com.android.steadywork.email.original.data.business.auth

import com.google.gson.annotations.SerializedName

/**
 * One corporate mailbox of the host user: its tenant, its id within the tenant and its address.
 * A disabled mailbox can be read but not written; passwordRequired asks the user for the mailbox
 * password before its protocol credential is handed out.
 */
data class WMailAccountListItem(
    @SerializedName("tenantId") val tenantId: Int = 0,
    @SerializedName("tenantEmailId") val tenantEmailId: Long = 0L,
    @SerializedName("email") val email: String? = null,
    @SerializedName("isDisabled") val isDisabled: Boolean = false,
    @SerializedName("isExpired") val isExpired: Boolean = false,
    @SerializedName("passwordRequired") val passwordRequired: Boolean = false,
)
