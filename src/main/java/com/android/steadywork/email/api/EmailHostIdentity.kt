package com.android.steadywork.email.api

/** Who is logged in to the host app: the user and the enterprise (tenant) they act for. */
data class EmailHostIdentity(
    val ownerUserId: String,
    val enterpriseId: String?,
)
