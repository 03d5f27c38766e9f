package com.android.steadywork.email.api

/** What an account needs to reach its IMAP and SMTP servers: the login and its credential, by kind. */
data class EmailProtocolSession(
    val account: EmailAccountSummary,
    val username: String,
    val credential: String,
    val credentialKind: EmailCredentialKind,
    val imapHost: String,
    val imapPort: Int,
    val imapSecurity: EmailConnectionSecurity,
    val smtpHost: String,
    val smtpPort: Int,
    val smtpSecurity: EmailConnectionSecurity,
)
