package com.android.steadywork.email.data.mailcore

/** Timeouts and the client identity every MailCore session of an account runtime gets. */
data class MailCoreRuntimeConfiguration(
    val imapTimeoutSeconds: Long = 30,
    val smtpTimeoutSeconds: Long = 60,
    val clientName: String = "SteadyWork",
    val clientVendor: String = "SteadyWork",
    val clientVersion: String = "",
    val supportEmail: String = "",
)
