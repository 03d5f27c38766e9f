package com.android.steadywork.email.domain.draft

import com.android.steadywork.email.api.EmailAccountKey

/** A draft kept on the device; revision counts its saves, so a stale save is refused. */
data class EmailDraft(
    val accountKey: EmailAccountKey,
    val draftId: String,
    val content: EmailDraftContent,
    val revision: Long,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
)
