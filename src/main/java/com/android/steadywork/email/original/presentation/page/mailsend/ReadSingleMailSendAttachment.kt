/*
 * Reads one URI by passing it to readMailSendAttachments as a one-element list, so the result may
 * still hold zero or several attachments.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.readSingleMailSendAttachment(
    context: Context,
    uriString: String,
): List<MailSendAttachment> {
    return readMailSendAttachments(context, listOf(uriString))
}
