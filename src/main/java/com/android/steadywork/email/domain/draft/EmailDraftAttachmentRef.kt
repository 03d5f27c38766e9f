package com.android.steadywork.email.domain.draft

/** An attachment of a draft, by the id of the file kept for it, and the name it is sent under. */
data class EmailDraftAttachmentRef(
    val assetId: String,
    val fileName: String = "",
)
