/*
 * Adds newly picked images to a mail draft as inline attachments, but only if the projected
 * message size allows it. Each image gets a token numbered from startIndex, and its file is read
 * off the main thread. The size check totals regular, forwarded and already-inserted inline
 * attachments; if the total is too large, it aborts and shows a dialog. Otherwise the preupload
 * callback decides which images are accepted, and their sizes, URIs and editor previews are
 * recorded in the shared Compose state.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.presentation.viewmodel.MailSendAttachment
import com.android.steadywork.email.original.presentation.viewmodel.MailSendUiState
import com.android.steadywork.email.util.EmailToast
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException

internal suspend fun processInlineImages(
    images: List<String>,
    uris: List<Uri>,
    state: MailSendUiState,
    onPreuploadAttachments: suspend (List<MailSendAttachment>) -> Set<String>,
    htmlEditorController: MailComposeHtmlEditorController,
    startIndex: Int,
    context: Context,
    bodyEditorWidthPx: MutableIntState,
    attachmentUris: MutableState<List<String>>,
    forcedLargeAttachmentUris: MutableState<Set<String>>,
    forwardedAttachments: MutableState<List<MailSendAttachment>>,
    inlineAttachmentSizes: MutableState<Map<String, Long>>,
    inlineImageUris: MutableState<List<String>>,
    showInlineSizeLimitDialog: MutableState<Boolean>
) {
    // Numbering continues from startIndex, so with startIndex 3 and two images the tokens are
    // built from 3 and 4.
    val inlineImages = images.mapIndexed { index, uriString ->
        MailSendInlineImage(
            inlineImageToken(startIndex + index),
            uriString
        )
    }
    val inlineAttachments = runCatching {
        withContext(Dispatchers.IO) {
            readInlineAttachments(
                context = context,
                inlineModels = inlineImages,
                bodyEditorWidthPx = bodyEditorWidthPx
            )
        }
    }.getOrElse {
        // Cancellation is rethrown so the coroutine still stops, instead of being reported as a
        // network error toast.
        if (it is CancellationException) throw it
        EmailToast.show(context, LanguageManager.text("network_error"), 1)
        return
    }
    val maxMessageSizeBytes = state.maxMessageSizeBytes
    // Forced-large attachments and ones preuploaded as large do not count towards the limit, and
    // an unknown size counts as 0.
    val attachmentBytes = attachmentUris.value
        .filterNot { uriString ->
            uriString in forcedLargeAttachmentUris.value ||
                state.preuploadedAttachments.any { it.sourceKey == uriString && it.isLargeAttachment }
        }
        .sumOf { uriString ->
            queryAttachmentSize(
                context,
                Uri.parse(uriString),
                maxMessageSizeBytes
            ) ?: 0L
        }
    // Forwarded attachments count only when they are neither inline nor large.
    val forwardedAttachmentBytes = forwardedAttachments.value
        .filter { it.inlineToken == null && !it.isLargeAttachment }
        .sumOf { it.sizeBytes }
    // Only inline images whose token is still present in the editor count towards the size.
    val selectedInlineSizes = inlineAttachmentSizes.value.filterKeys { uriString ->
        val imageIndex = inlineImageUris.value.indexOf(uriString)
        // The token is rebuilt from the URI's position in inlineImageUris, so that list's order
        // must follow the token numbering.
        imageIndex >= 0 &&
            htmlEditorController.currentHtml.contains(inlineImageToken(imageIndex))
    }
    val projectedInlineBytes = selectedInlineSizes.values.sum() +
        attachmentBytes +
        forwardedAttachmentBytes
    val pendingInlineBytes = inlineAttachments.sumOf { attachment -> attachment.sizeBytes }
    // A null limit skips the check; with a 10 MB limit, 8 MB already selected and 3 MB pending, 11
    // MB exceeds it and the batch is rejected.
    if (
        maxMessageSizeBytes != null &&
        projectedInlineBytes + pendingInlineBytes > maxMessageSizeBytes
    ) {
        // The local copies just read are deleted because none of them will be inserted.
        inlineAttachments.forEach { attachment -> attachment.localFile?.delete() }
        showInlineSizeLimitDialog.value = true
        return
    }
    val acceptedSourceKeys = onPreuploadAttachments(inlineAttachments)
    // Images whose source key the callback did not return are dropped here.
    val acceptedInlineImages = inlineImages.filter { it.uriString in acceptedSourceKeys }
    val acceptedInlineAttachments = withContext(Dispatchers.IO) {
        acceptedInlineImages.withInlinePreviews(inlineAttachments)
    }
    inlineAttachmentSizes.value = inlineAttachmentSizes.value +
        inlineAttachments
            .filter { attachment -> acceptedSourceKeys.contains(attachment.sourceKey) }
            .associate { attachment -> (attachment.sourceKey ?: "") to attachment.sizeBytes }
    // Accepted URIs are appended, which keeps earlier positions, and so their tokens, unchanged.
    inlineImageUris.value = inlineImageUris.value + acceptedInlineAttachments.map { it.uriString }
    MailDebugLogger.sendAttachment(
        stage = "inline_selection",
        attachmentCount = inlineImageUris.value.size,
        message = "selected=${uris.size}"
    )
    htmlEditorController.insertImages(acceptedInlineAttachments)
}
