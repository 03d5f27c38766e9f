package com.android.steadywork.email.original.data.local

/**
 * Holds one cached message body.
 */
internal data class CachedBody(
    val htmlBody: String,
    val plainTextBody: String,
    val inlineAttachments: String,
    val attachments: String,
    val isFullDetail: Boolean
)
