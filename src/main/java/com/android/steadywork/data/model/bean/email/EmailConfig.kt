package com.android.steadywork.data.model.bean.email

/** The servers a mail account is reached on (EmailService.login). */
data class EmailConfig(
    val imapHost: String,
    val imapPort: Int,
    val smtpHost: String,
    val smtpPort: Int,
)
