package com.android.steadywork.email.domain

/** A message as the mail list shows it. */
data class EmailMessageSummary(
    val key: EmailMessageKey,
    val subject: String,
    val senderName: String,
    val senderAddress: String,
    val preview: String,
    val sentAtMillis: Long?,
    val receivedAtMillis: Long?,
    val isRead: Boolean,
    val isStarred: Boolean,
    val hasAttachments: Boolean,
)
