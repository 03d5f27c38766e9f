/*
 * Result of checking an attachment: `Valid` carrying a byte size, or `Invalid` carrying an error
 * key.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

internal sealed interface MailAttachmentValidation {
    /**
     * The size defaults to zero when it is not given.
     */
    data class Valid(val sizeBytes: Long = 0L) : MailAttachmentValidation
    data class Invalid(val errorKey: String) : MailAttachmentValidation
}
