package com.android.steadywork.email.data.local

import com.android.steadywork.email.api.EmailAccountKey

/** A row of email_drafts: the draft's payload (EmailDraftPayloadCodec's JSON) and its timestamps. */
data class EmailDraftRecord(
    val accountKey: EmailAccountKey,
    val draftId: String,
    val payloadJson: String,
    val createdAtMillis: Long,
    val updatedAtMillis: Long,
)
