/*
 * Gives the detail screen a one-argument callback bound to one MailDetailViewModel, so that
 * calling it with attachment metadata asks that view model to download that attachment.
 */
package com.android.steadywork.email.original.presentation.page.maildetail

import com.android.steadywork.email.original.data.mailcore.MailAttachmentMetadata
import com.android.steadywork.email.original.presentation.viewmodel.MailDetailViewModel

internal data class DownloadAttachmentAction(
    private val viewModel: MailDetailViewModel
) : (MailAttachmentMetadata) -> Unit {
    override fun invoke(p0: MailAttachmentMetadata) {
        viewModel.downloadAttachment(p0)
    }
}
