/*
 * Immutable state for one message's attachment links, keyed by session generation, uid and folder.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata

/**
 * By default it matches no message: generation 0, null uid and folder, no attachments.
 */
data class MailDetailAttachmentLinksState(
    val sessionGeneration: Long = 0L,
    val uid: Long? = null,
    val folderPath: String? = null,
    val attachments: List<MailAttachmentMetadata> = emptyList(),
)
