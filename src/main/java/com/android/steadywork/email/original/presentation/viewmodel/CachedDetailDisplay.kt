/*
 * Immutable snapshot of a mail detail display: document and quote HTML, quote text, header,
 * attachment metadata, nullable content size and two status flags.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata

internal data class CachedDetailDisplay(
    val documentHtml: String,
    val attachments: List<MailAttachmentMetadata>,
    val header: MailDetailHeaderUiState,
    val attachmentsResolved: Boolean,
    val quoteHtml: String,
    val quoteText: String,
    val contentSizeBytes: Long?,
    val needsSizeRefresh: Boolean
)
