package com.android.steadywork.email

import com.google.gson.annotations.SerializedName

/** The mailbox's protocol password as the backend hands it out, sealed for this login (WMailProtocolCredentialCipher). */
internal data class WMailProtocolCredential(
    @SerializedName("id") val id: String? = null,
    @SerializedName("passwordCiphertext") val passwordCiphertext: String? = null,
)
