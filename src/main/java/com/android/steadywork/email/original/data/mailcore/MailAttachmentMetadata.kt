/*
 * Describes one mail attachment; expiresAtMillis stays null unless set, as
 * MailAttachmentExpiry.apply does for large attachments.
 */
package com.android.steadywork.email.original.data.mailcore

data class MailAttachmentMetadata(
    val fileName: String,
    val partId: String,
    val encoding: Int,
    val mimeType: String,
    val decodedSize: Long,
    val remoteUrl: String? = null,
    val isLargeAttachment: Boolean = false,
    val expiresAtMillis: Long? = null
)
