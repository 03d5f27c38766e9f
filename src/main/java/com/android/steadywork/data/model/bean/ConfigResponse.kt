package com.android.steadywork.data.model.bean

/** The app's config from the server (RequestConfigViewModel.getConfig). */
data class ConfigResponse(
    val h5Url: String = "",
    val avatarUrl: String = "",
    val supportEmail: String = "",
    val countryCode: String = "",
    /** The app version under store review, if any. */
    val reviewVersion: String = "",
    val email: Email? = null,
    val emailUploadUrl: String? = null,
    val emailDownloadUrl: String = "",
) {
    /** The company mailbox service: its API and its IMAP/SMTP servers. */
    data class Email(val apiUrl: String? = null, val targetServer: TargetServer? = null)

    data class TargetServer(val imap: MailServer? = null, val smtp: MailServer? = null)

    data class MailServer(val host: String? = null, val port: Int = 0, val useSsl: Boolean = false)
}
