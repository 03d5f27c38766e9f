package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import android.net.Uri
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.readAcceptedAttachments(
    context: Context,
    uris: List<Uri>,
    largeUris: Set<String>,
): List<MailSendAttachment> {
    val readAttachments = readMailSendAttachments(context, uris.map { it.toString() })

    // The large flag matches each attachment's sourceKey, not the input Uri, so largeUris must use the
    // same key form.
    return readAttachments.map { attachment ->
        attachment.copy(
            isLargeAttachment = largeUris.contains(attachment.sourceKey),
        )
    }
}
