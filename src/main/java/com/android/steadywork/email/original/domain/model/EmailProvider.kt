package com.android.steadywork.email.original.domain.model

/**
 * The servers of one mail account and the credentials the app holds for it. Connection types are
 * MailCore's: clear 1, STARTTLS 2, TLS 4.
 */
data class EmailProvider(
    val name: String,
    val displayNameKey: String,
    val imapHost: String,
    val imapPort: Int,
    val imapConnectionType: Int,
    val smtpHost: String,
    val smtpPort: Int,
    val smtpConnectionType: Int,
    val emailAddress: String = "",
    val authorizationCode: String = "",
    val usesOAuthAuthentication: Boolean = false,
) {
    /** Whether there is enough to log in: an address, a credential and both servers. */
    val isCredentialsConfigured: Boolean
        get() = emailAddress.isNotBlank() && authorizationCode.isNotBlank() &&
            imapHost.isNotBlank() && smtpHost.isNotBlank()
}
