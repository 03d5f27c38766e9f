package com.android.steadywork.email

import com.google.gson.annotations.SerializedName

/** The old mailbox's password for a mail-move task, encrypted by EmailPasswordCrypto. */
internal data class MailMoveSubmitPasswordRequest(
    @SerializedName("mailMovePasswordAuthCode") val mailMovePasswordAuthCode: String,
    @SerializedName("encryptionVersion") val encryptionVersion: Int,
)
