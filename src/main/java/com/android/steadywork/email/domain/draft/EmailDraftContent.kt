package com.android.steadywork.email.domain.draft

/** What the user has written so far. */
data class EmailDraftContent(
    val to: List<String> = emptyList(),
    val cc: List<String> = emptyList(),
    val bcc: List<String> = emptyList(),
    val subject: String = "",
    val body: String = "",
    val attachments: List<EmailDraftAttachmentRef> = emptyList(),
)
