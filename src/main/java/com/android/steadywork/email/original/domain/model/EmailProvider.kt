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

    companion object {
        /** The mail providers a linked mailbox can be added from by address and password. */
        val WECOM = EmailProvider("WECOM", "provider.wecom", "imap.exmail.qq.com", 993, 4, "smtp.exmail.qq.com", 465, 4)
        val NETEASE_163 = EmailProvider("NETEASE_163", "provider.163", "imap.163.com", 993, 4, "smtp.163.com", 465, 4)
        val QQ = EmailProvider("QQ", "provider.qq", "imap.qq.com", 993, 4, "smtp.qq.com", 465, 4)
        val NETEASE_126 = EmailProvider("NETEASE_126", "provider.126", "imap.126.com", 993, 4, "smtp.126.com", 465, 4)
    }
}
