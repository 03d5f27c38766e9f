/*
 * Gives the detail screen a one-argument callback bound to one MailDetailViewModel, so that
 * calling it with attachment metadata asks that view model to download that attachment.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class DownloadAttachmentAction(
    viewModel: MailDetailViewModel
) : FunctionReferenceImpl(1, viewModel, MailDetailViewModel::class.java, "downloadAttachment", "downloadAttachment(Lcom/android/steadywork/email/original/data/mailcore/MailAttachmentMetadata;)V", 0), (MailAttachmentMetadata) -> Unit {
    override fun invoke(p0: MailAttachmentMetadata) {
        (this.receiver as MailDetailViewModel).downloadAttachment(p0)
    }
}
