package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata

/** UI state for the mail detail screen. */
data class MailDetailUiState(
    val sessionGeneration: Long = 0L,
    val selectedMessageUid: Long? = null,
    val header: MailDetailHeaderUiState? = null,
    /** Folder path of the selected message. */
    val selectedMessageFolderPath: String? = null,
    val isInTrash: Boolean = false,
    val isInStarredFolder: Boolean = false,
    val isLoading: Boolean = false,
    val isDeleting: Boolean = false,
    val documentHtml: String? = null,
    val hasBodyWebView: Boolean? = false,
    val quoteHtml: String? = null,
    val quoteText: String = "",
    val errorMessage: String? = null,
    /** Revision of [errorMessage]; tells apart repeated errors with the same text. */
    val errorRevision: Long = 0L,
    val isStarred: Boolean? = null,
    val isRead: Boolean? = null,
    val attachments: List<MailAttachmentMetadata> = emptyList(),
    /** Whether the attachment list for [selectedMessageUid] has been resolved. */
    val attachmentsResolved: Boolean = false,
    val downloadedAttachmentIds: Set<String> = emptySet(),
    val downloadingAttachmentIds: Set<String> = emptySet(),
    /** Whether the read receipt prompt is shown. */
    val showReadReceiptPrompt: Boolean = false,
    /** True while a read receipt response is being processed. */
    val readReceiptProcessing: Boolean = false,
)
