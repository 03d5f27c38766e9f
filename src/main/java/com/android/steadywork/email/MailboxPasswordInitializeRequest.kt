package com.android.steadywork.email

import com.google.gson.annotations.SerializedName

/** The corporate mailbox's password the user typed, encrypted by EmailPasswordCrypto. */
internal data class MailboxPasswordInitializeRequest(
    @SerializedName("tenantEmailId") val tenantEmailId: Long,
    @SerializedName("passwordAuthCode") val passwordAuthCode: String,
    @SerializedName("encryptionVersion") val encryptionVersion: Int,
)
