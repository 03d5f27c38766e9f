package com.android.steadywork.email.data.mailcore

/** MailCore's decoded attachment size plus its transport encoding. */
data class EmailAttachmentMetadata(
    val fileName: String,
    val partId: String,
    val encoding: Int,
    val mimeType: String,
    val decodedSize: Long,
    val remoteUrl: String? = null,
)
