package com.android.steadywork.email.original.data.local

/**
 * A mail that failed to send, kept in FailedMailStore. Address lists are RFC 822 strings;
 * recipients are the envelope mailboxes. A localOnly item is a local draft shown to the user.
 */
data class FailedMail(
    val id: String,
    val accountEmail: String,
    val fromAddress: String,
    val recipients: List<String>,
    val toRecipients: String,
    val ccRecipients: String,
    val bccRecipients: String,
    val subject: String,
    val preview: String,
    val errorMessage: String,
    val mime: ByteArray,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
    val localOnly: Boolean,
)
