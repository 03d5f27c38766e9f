/*
 * Describes an attachment already stored remotely, found by file ID and download URL.
 */
package com.android.steadywork.email.original.presentation.viewmodel

/**
 * Large-attachment handling defaults to off, and sourceKey defaults to null.
 */
data class MailSendRemoteAttachment(
    val fileName: String,
    val mimeType: String,
    val size: Long,
    val fileId: String,
    val downloadUrl: String,
    val fileType: Int?,
    val inlineToken: String?,
    val sourceKey: String? = null,
    val isLargeAttachment: Boolean = false
)
