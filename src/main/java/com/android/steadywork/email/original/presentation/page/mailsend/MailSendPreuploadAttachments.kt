/*
 * Reads one attachment URI on the IO dispatcher. Any attachments that come back go to the
 * preupload callback, flagged large when that URI is in the forced-large set. A read failure goes
 * to the failure callback and nothing is uploaded.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException

internal suspend fun CoroutineScope.preuploadAttachments(
    context: Context,
    uriString: String,
    onPreuploadAttachments: suspend (List<MailSendAttachment>) -> Set<String>,
    onAttachmentUploadFailed: (String) -> Unit,
    forcedLargeAttachmentUrisDelegate: MutableState<Set<String>>,
) {
    // Any read failure reports the URI once and skips the upload entirely; runCatching also
    // catches cancellation here, which is rethrown.
    val readAttachments = runCatching {
        withContext(Dispatchers.IO) {
            readSingleMailSendAttachment(context, uriString)
        }
    }.getOrElse {
        // Rethrowing keeps cancellation stopping the coroutine instead of being reported as a
        // failed upload.
        if (it is CancellationException) throw it
        onAttachmentUploadFailed(uriString)
        return
    }
    // An empty read result skips the callback without reporting any failure.
    if (readAttachments.isNotEmpty()) {
        onPreuploadAttachments(
            readAttachments.map { attachment ->
                attachment.copy(
                    isLargeAttachment = forcedLargeAttachmentUrisDelegate.value.contains(uriString),
                )
            },
        )
    }
}
