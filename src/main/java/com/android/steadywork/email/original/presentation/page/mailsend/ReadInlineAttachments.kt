/*
 * Turns the inline images into mail-send attachments by passing them to
 * readMailSendInlineAttachments.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import androidx.compose.runtime.MutableIntState
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment

internal suspend fun readInlineAttachments(
    context: Context,
    inlineModels: List<MailSendInlineImage>,
    bodyEditorWidthPx: MutableIntState
): List<MailSendAttachment> {
    // The editor width is read from the Compose state once, at call time, so later changes do not
    // affect this call.
    return readMailSendInlineAttachments(
        context = context,
        inlineImages = inlineModels,
        bodyEditorWidthPx = bodyEditorWidthPx.intValue
    )
}
