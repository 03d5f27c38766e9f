/*
 * Holds one outgoing message as entered: raw recipient strings, a plain body with optional HTML
 * and signature, and attachments split into local, inline and preuploaded groups.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * Only to, cc, bcc, subject and body are required; every other field has a default, so a plain
 * send needs nothing more.
 */
data class MailSendInput(
    val to: String,
    val cc: String,
    val bcc: String,
    val subject: String,
    val body: String,
    val htmlBody: String? = null,
    val signatureHtml: String? = null,
    val attachments: List<MailSendAttachment> = emptyList(),
    val inlineAttachments: List<MailSendAttachment> = emptyList(),
    val preuploadedAttachments: List<MailSendRemoteAttachment> = emptyList(),
    val readReceipt: Boolean = false,
    val senderAddress: String = "",
    val separateSend: Boolean = false,
    val scheduledAtMillis: Long? = null,
    val senderName: String = ""
)
