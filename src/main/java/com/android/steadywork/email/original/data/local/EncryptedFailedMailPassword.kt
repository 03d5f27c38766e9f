package com.android.steadywork.email.original.data.local

/** The failed-mail database password as wrapped by the key store: Base64 cipher text and IV. */
data class EncryptedFailedMailPassword(
    val cipherText: String,
    val initializationVector: String,
)
