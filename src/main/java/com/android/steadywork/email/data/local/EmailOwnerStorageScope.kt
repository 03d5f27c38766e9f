package com.android.steadywork.email.data.local

/**
 * Storage scope of an owner: the owner identifier and a namespace derived from it.
 */
data class EmailOwnerStorageScope(
    val ownerUserId: String,
    val namespace: String,
)
