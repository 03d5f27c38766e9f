package com.android.steadywork.email.api

/**
 * A third-party mailbox the host user linked, as the server keeps it: the address, the provider,
 * the servers and the credential.
 */
data class LegacyThirdPartyEmailAccount(
    val emailAddress: String,
    val providerKey: String,
    val credential: String,
    val imapHost: String,
    val imapPort: Int,
    val smtpHost: String,
    val smtpPort: Int,
)
