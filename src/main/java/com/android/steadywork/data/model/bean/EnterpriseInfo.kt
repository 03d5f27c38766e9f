package com.android.steadywork.data.model.bean

/** An enterprise (tenant) as the server describes it. */
data class EnterpriseInfo(
    val tenantId: Int = 0,
    val name: String = "",
    val uen: String = "",
    val countryCode: String = "",
    val countryName: String = "",
    val contactName: String = "",
    val logo: String? = null,
    val memberCount: Int = 0,
)
