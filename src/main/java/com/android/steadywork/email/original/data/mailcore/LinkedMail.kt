/*
 * Holds one linked mail account's identity, server settings and status as an immutable value;
 * hosts, ports, timestamps and security fields default to empty, zero, false or null when not
 * supplied.
 */
package com.android.steadywork.email.original.data.mailcore

import com.android.steadywork.email.api.EmailConnectionSecurity

data class LinkedMail(
    val mail: String,
    val mark: String,
    val providerKey: String = "",
    val imapHost: String = "",
    val imapPort: Int = 0,
    val smtpHost: String = "",
    val smtpPort: Int = 0,
    val isActive: Boolean = false,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val imapSslTlsEnabled: Boolean? = null,
    val smtpSslTlsEnabled: Boolean? = null,
    val imapSecurity: EmailConnectionSecurity? = null,
    val authExpired: Boolean = false,
    val smtpSecurity: EmailConnectionSecurity? = null
) {
    /**
     * True only when both IMAP and SMTP have a non-blank host and a positive port, so a single
     * default value such as smtpPort 0 makes it false.
     */
    fun hasCustomServerSettings(): Boolean =
        imapHost.isNotBlank() && imapPort > 0 && smtpHost.isNotBlank() && smtpPort > 0
}
