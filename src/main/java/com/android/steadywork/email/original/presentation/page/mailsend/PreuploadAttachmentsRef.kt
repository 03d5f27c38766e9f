/*
 * Adapts the view model into a suspend function value, so a caller can trigger preuploading
 * through a function type alone and get back the string set that preuploadAttachments returns.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel

private class PreuploadAttachmentsRef(private val viewModel: MailSendViewModel) : suspend (List<MailSendAttachment>) -> Set<String> {
    override suspend fun invoke(attachments: List<MailSendAttachment>): Set<String> = viewModel.preuploadAttachments(attachments)
}
