package com.android.steadywork.email.original.data.local

/** An account credential as MailCredentialCipher seals it: Base64 cipher text and IV. */
data class EncryptedMailCredential(
    val cipherText: String,
    val initializationVector: String,
)
