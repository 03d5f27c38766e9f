package com.android.steadywork.email.original.presentation.page.mailsend

/** MailSendContact 是写信页收件人数据结构。 */
data class MailSendContact(val name: String, val email: String)
