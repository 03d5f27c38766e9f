/*
 * Matches each inline image with the first attachment that has the same token and builds a preview
 * data URI from that attachment's local file. Returns copies that carry the preview, in input
 * order.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment

internal suspend fun List<MailSendInlineImage>.withInlinePreviews(
    attachments: List<MailSendAttachment>
): List<MailSendInlineImage> {
    return mapNotNull { inlineImage ->
        val attachment = attachments.firstOrNull { item -> item.inlineToken == inlineImage.token }
        // Images without a matching local file or a readable preview are dropped
        attachment?.localFile?.let { file -> createInlineImagePreviewDataUri(file) }
            ?.let { previewDataUri -> inlineImage.copy(previewDataUri = previewDataUri) }
    }
}
