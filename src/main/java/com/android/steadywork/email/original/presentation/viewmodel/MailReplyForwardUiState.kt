package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata

/** What a reply or forward carries of its source mail into the sent message. */
data class MailReplyForwardContext(
    val mode: MailReplyForwardMode,
    val sourceMessageId: String,
    val sourceReferences: List<String>,
    val quoteHeader: String,
    val quotedHtml: String? = null,
    val quotedText: String = "",
    val originalAttachments: List<MailSendAttachment> = emptyList(),
    val quoteAttachments: List<MailSendAttachment> = emptyList()
)

/** The composer's prefill for a reply or forward: recipients, subject, quote and attachments. */
data class MailReplyForwardUiState(
    val account: String = "",
    val requiredRecipient: String = "",
    val recipient: String = "",
    val cc: String = "",
    val displayNames: Map<String, String> = emptyMap(),
    val subject: String = "",
    val quoteHeader: String = "",
    val quotedHtml: String = "",
    val quotedText: String = "",
    val quoteAttachments: List<MailSendAttachment> = emptyList(),
    val isLoading: Boolean = false,
    val isLoadingAttachments: Boolean = false,
    val context: MailReplyForwardContext? = null
)

/** The body and attachments the detail screen already shows, so a reply need not fetch them again. */
data class MailReplyForwardPrefill(
    val sourceMessageUid: Long,
    val folderPath: String,
    val html: String?,
    val text: String,
    val attachmentsResolved: Boolean,
    val attachments: List<MailAttachmentMetadata>
)

sealed class MailReplyForwardEvent {
    data class Error(val message: String) : MailReplyForwardEvent()
}

/** Recipients of a reply: the one it must go to, the To and Cc fields, and display names by mailbox. */
data class MailReplyRecipientPrefill(
    val requiredRecipient: String = "",
    val recipient: String = "",
    val cc: String = "",
    val displayNames: Map<String, String> = emptyMap()
)
