package com.android.steadywork.email.data.local

import com.android.steadywork.email.domain.EmailMessageKey

/**
 * One message as the per-owner cache keeps it (a row of email_details). Address lists are RFC 822
 * strings, multi-valued headers are joined by U+001E, attachments are the JSON of their metadata.
 * A summary record (from a list sync) has empty bodies; isFullDetail marks one whose bodies were
 * fetched. isDraft is read from the Draft flag; it is not kept apart.
 */
data class EmailCachedMessageRecord(
    val key: EmailMessageKey,
    val sequenceNumber: Long = 0L,
    val subject: String = "",
    val senderName: String = "",
    val senderAddress: String = "",
    val toRecipients: String = "",
    val ccRecipients: String = "",
    val bccRecipients: String = "",
    val sentAtMillis: Long? = null,
    val receivedAtMillis: Long? = null,
    val hasAttachments: Boolean = false,
    val isRead: Boolean = false,
    val isStarred: Boolean = false,
    val preview: String = "",
    val size: Long = 0L,
    val htmlBody: String = "",
    val plainTextBody: String = "",
    val attachments: String = "[]",
    val inlineAttachments: String = "[]",
    val messageId: String = "",
    val inReplyTo: String = "",
    val referencesHeader: String = "",
    val isFullDetail: Boolean = htmlBody.isNotEmpty() || plainTextBody.isNotEmpty(),
    val isExternal: Boolean = false,
    val isDraft: Boolean = false,
    val flags: Int = 0,
    val originalFlags: Int = 0,
    val customFlags: String = "",
    val participantKey: String? = null,
    val updatedAtMillis: Long = System.currentTimeMillis(),
)
