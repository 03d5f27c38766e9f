/*
 * Reads the picked attachment URIs on the IO dispatcher and passes the result to the preupload
 * callback. If reading fails, every URI is reported as failed and a network error toast is shown.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import android.net.Uri
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadAcceptedAttachments(
    context: Context,
    uris: List<Uri>,
    largeUris: Set<String>,
    onPreuploadAttachments: suspend (List<MailSendAttachment>) -> Set<String>,
    onAttachmentUploadFailed: (String) -> Unit
) {
    val readResult = runCatching {
        withContext(Dispatchers.IO) {
            readAcceptedAttachments(
                context = context,
                uris = uris,
                largeUris = largeUris
            )
        }
    }
    if (readResult.isFailure) {
        (readResult.exceptionOrNull() as? CancellationException)?.let { throw it }
        // Each URI is marked failed by its string form, because no partial read result is kept.
        uris.forEach { uri -> onAttachmentUploadFailed(uri.toString()) }
        EmailToast.show(context, LanguageManager.text("network_error"), 1)
        return
    }

    val attachments = readResult.getOrThrow()
    onPreuploadAttachments(attachments)
}
