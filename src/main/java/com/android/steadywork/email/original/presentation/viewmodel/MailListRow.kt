/*
 * Holds one mail list entry: an IMAPMessage with its preview, attachments, folder, schedule time
 * and local draft fields.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.libmailcore.IMAPMessage

/**
 * The defaults describe an INBOX row with nothing loaded yet.
 */
data class MailListRow(
    val message: IMAPMessage,
    val preview: String = "",
    val attachments: List<String> = emptyList(),
    val folderPath: String = "INBOX",
    val scheduledAtMillis: Long? = null,
    val hasBody: Boolean = false,
    val attachmentsResolved: Boolean = false,
    val isLocalFailedDraft: Boolean = false,
    val localDraftId: String? = null,
    val localDraftUpdatedAtMillis: Long? = null
)
