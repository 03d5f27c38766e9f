package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import p00.i
import p00.k1
import p00.s0

private suspend fun s0.preuploadAttachments(
    context: Context,
    uriString: String,
    onPreuploadAttachments: suspend (List<MailSendAttachment>) -> Set<String>,
    onAttachmentUploadFailed: (String) -> Unit,
    forcedLargeAttachmentUrisDelegate: MutableState<Set<String>>,
) {
    // Any read failure reports the URI once and skips the upload entirely; runCatching also
    // catches cancellation here.
    val readAttachments = runCatching {
        i.h(k1.c()) {
            readSingleMailSendAttachment(context, uriString)
        }
    }.getOrElse {
        onAttachmentUploadFailed(uriString)
        return
    }
    // An empty read calls neither callback.
    if (readAttachments.isNotEmpty()) {
        onPreuploadAttachments(
            readAttachments.map { attachment ->
                attachment.copy(
                    forceLarge = forcedLargeAttachmentUrisDelegate.value.contains(uriString),
                )
            },
        )
    }
}
