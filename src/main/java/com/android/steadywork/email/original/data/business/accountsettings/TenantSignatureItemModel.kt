package com.android.steadywork.email.original.data.business.accountsettings

import com.google.gson.annotations.SerializedName

/** One signature the tenant offers; content is its HTML. */
data class TenantSignatureItemModel(
    @SerializedName("id") val id: Long = 0L,
    @SerializedName("name") val name: String? = null,
    @SerializedName("content") val content: String? = null,
)
