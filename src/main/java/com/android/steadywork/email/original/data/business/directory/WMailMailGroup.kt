package com.android.steadywork.email.original.data.business.directory

/** A tenant's mail group (distribution address). */
data class WMailMailGroup(
    val id: Long = 0L,
    val tenantId: Long = 0L,
    val groupAddress: String? = null,
    val normalizedGroupAddress: String? = null,
    val groupName: String? = null,
)
