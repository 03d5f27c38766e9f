/*
 * Wraps the view model as a plain (String) -> Unit function, passing each token unchanged to
 * markAttachmentUploadFailed.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel

private class MarkAttachmentUploadFailedRef(private val viewModel: MailSendViewModel) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.markAttachmentUploadFailed(token)
    }
}
