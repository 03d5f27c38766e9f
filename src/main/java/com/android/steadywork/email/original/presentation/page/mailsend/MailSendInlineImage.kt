package com.android.steadywork.email.original.presentation.page.mailsend

/**
 * An image picked into the body: its token in the editor's HTML (data-mail-token), the picked
 * URI, and the data URI the editor shows once the image is read.
 */
data class MailSendInlineImage(
    val token: String,
    val uriString: String,
    val previewDataUri: String? = null,
)
