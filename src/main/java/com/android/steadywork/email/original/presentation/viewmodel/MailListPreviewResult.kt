/*
 * Holds what loading one message yields for the list preview: the header, parsed subject, preview
 * text, HTML and plain bodies, attachment metadata, and downloaded attachment bytes paired with
 * their metadata.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.libmailcore.MessageHeader

internal data class MailListPreviewResult(
    val header: MessageHeader?,
    val parsedSubject: String,
    val preview: String,
    val htmlBody: String,
    val plainTextBody: String,
    val attachments: List<MailAttachmentMetadata>,
    val hasBody: Boolean,
    val contentSizeBytes: Long?,
    val attachmentPayloads: List<Pair<MailAttachmentMetadata, ByteArray>>
)
