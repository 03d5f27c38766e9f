package com.android.steadywork.email.original.domain.model

import com.android.steadywork.email.api.EmailConnectionSecurity

/**
 * An account on servers the app is told about rather than one of the known providers. Its servers
 * are reached over TLS, the way every caller's ports (993 and 465 by default) are meant. A
 * providerCode marks a third-party account; without one the account is the corporate mailbox.
 */
data class CustomMailAccountConfig(
    val email: String,
    val password: String,
    val imapHost: String,
    val imapPort: Int,
    val smtpHost: String,
    val smtpPort: Int,
    val providerCode: Int? = null,
    val imapSslTlsEnabled: Boolean? = null,
    val smtpSslTlsEnabled: Boolean? = null,
    val imapSecurity: EmailConnectionSecurity? = null,
    val smtpSecurity: EmailConnectionSecurity? = null,
)
