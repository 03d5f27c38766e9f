package com.android.steadywork.email.original.data.local

/** The mail cache database password as wrapped by the key store: Base64 cipher text and IV. */
data class EncryptedMailCachePassword(
    val cipherText: String,
    val initializationVector: String,
)
