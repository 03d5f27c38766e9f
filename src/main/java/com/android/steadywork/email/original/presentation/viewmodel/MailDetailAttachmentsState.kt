/*
 * Immutable state for one message's attachment list and the ids already downloaded, keyed by
 * session generation, uid and folder.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata

/**
 * By default resolved is false and both collections are empty.
 */
data class MailDetailAttachmentsState(
    val sessionGeneration: Long = 0L,
    val uid: Long? = null,
    val folderPath: String? = null,
    val resolved: Boolean = false,
    val attachments: List<MailAttachmentMetadata> = emptyList(),
    val downloadedIds: Set<String> = emptySet(),
)
