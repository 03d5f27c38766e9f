/*
 * Exposes removePreuploadedAttachment as a (String) -> Unit function value, passing each token
 * straight through to the view model.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel

private class RemovePreuploadedAttachmentRef(private val viewModel: MailSendViewModel) : (String) -> Unit {
    override fun invoke(token: String) {
        viewModel.removePreuploadedAttachment(token)
    }
}
