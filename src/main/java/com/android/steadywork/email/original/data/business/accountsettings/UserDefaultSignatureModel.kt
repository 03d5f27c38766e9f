package com.android.steadywork.email.original.data.business.accountsettings

import com.google.gson.annotations.SerializedName

/** The signature a mailbox uses by default for one signature type; content is its HTML. */
data class UserDefaultSignatureModel(
    @SerializedName("signatureId") val signatureId: Long = 0L,
    @SerializedName("signatureType") val signatureType: UserDefaultSignatureType? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("content") val content: String? = null,
)
