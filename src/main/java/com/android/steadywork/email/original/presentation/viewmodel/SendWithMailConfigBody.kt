/*
 * Prepares and reports an outgoing send. It downloads into memory any remote attachment that is
 * neither inline nor large, and swaps that download in for the matching local attachments. It then
 * builds one send request per recipient group and checks attachment limits. All of this runs
 * inside one runCatching, so a download error, a null sender or a limit violation skips the
 * success path. The outcome goes back to the view model on the main dispatcher: the request list,
 * or the throwable with an optional limit message.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.file.FileComponent
import com.android.steadywork.email.original.data.mailcore.MailMessageHeaderFactory
import com.android.steadywork.email.original.domain.model.EmailProvider
import com.libmailcore.Address
import com.libmailcore.MessageHeader
import java.io.IOException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope

/**
 * requestHeaders pairs each recipient group with an optional header; allRecipients is only used
 * for logging.
 */
internal suspend fun CoroutineScope.sendWithMailConfigBody(
    input: MailSendInput,
    model: MailSendViewModel,
    allRecipients: List<Address>,
    requestHeaders: List<Pair<List<Address>, MessageHeader?>>,
    provider: EmailProvider,
    from: Address?,
    replyForwardContext: MailReplyForwardContext?,
    onDraftSent: (() -> Unit)?,
    hasAttachmentsToUpload: Boolean,
) {
    val requestsResult = runCatching {
        // Preuploaded entries come first, so for a duplicate fileId and fileName pair the
        // preuploaded one is kept.
        val requiredAttachments =
            (input.preuploadedAttachments + input.attachments.mapNotNull { it.reusedRemoteAttachment })
                .distinctBy { it.fileId to it.fileName }
        // Each response is closed by use; a non-success status or a missing body throws
        // IOException and aborts the whole send.
        val downloadedAttachments = requiredAttachments
            .filter { it.inlineToken == null && !it.isLargeAttachment }
            .map { remoteAttachment ->
                FileComponent.executeDownload(remoteAttachment.downloadUrl).use { response ->
                    if (!response.isSuccessful) {
                        throw IOException("Attachment download failed: ${response.code}")
                    }
                    MailSendAttachment(
                        fileName = remoteAttachment.fileName,
                        mimeType = remoteAttachment.mimeType,
                        data = response.body?.bytes() ?: throw IOException("Attachment body is empty"),
                    )
                }
            }
        val downloadedFileIds = requiredAttachments
            .filter { it.inlineToken == null && !it.isLargeAttachment }
            .mapTo(mutableSetOf()) { it.fileId }
        val downloadedSourceKeys = requiredAttachments
            .filter { it.inlineToken == null && !it.isLargeAttachment }
            .mapNotNullTo(mutableSetOf()) { it.sourceKey }
        val uploadedInput = input.copy(
            attachments = input.attachments
                .filter {
                    // A local attachment is dropped when its reused file id or source key matches
                    // a downloaded one, so a reused file f1 appears once, as the downloaded bytes.
                    val reusedFileId = it.reusedRemoteAttachment?.fileId
                    reusedFileId !in downloadedFileIds &&
                        it.sourceKey !in downloadedSourceKeys
                }
                .plus(downloadedAttachments),
        )
        // Remote attachments that stay as references (inline or large) instead of being downloaded
        val uploadedAttachmentNames = requiredAttachments
            .filterNot { it in requiredAttachments.filter { item -> item.inlineToken == null && !item.isLargeAttachment } }
        model.logSendMailInfo(
            input = uploadedInput,
            recipients = allRecipients,
            remoteAttachments = uploadedAttachmentNames,
            hasAttachments = hasAttachmentsToUpload,
        )
        // One request per recipient group, each with its own header; from must be non-null here.
        val requests = requestHeaders.map { (recipients, header) ->
            MailSendRequest(
                provider = provider,
                from = from!!,
                recipients = recipients,
                data = model.contentBuilder.buildMessageData(
                    input = uploadedInput,
                    header = header ?: MailMessageHeaderFactory.create(),
                    replyForwardContext = replyForwardContext,
                    remoteAttachments = uploadedAttachmentNames,
                ),
            )
        }
        // Limits are checked against the original input, not uploadedInput, and only after
        // downloading and building, so a limit failure discards the built requests.
        val limitInput = model.missingPreuploadedAttachments(input)
        // A non-null result is wrapped in MailConfigLimitException so the failure branch can tell
        // it apart from other errors.
        model.validateAttachmentLimits(
            limitInput.attachments + limitInput.inlineAttachments,
            input.preuploadedAttachments,
            input.body,
        )?.let { limitError ->
            throw MailSendViewModel.MailConfigLimitException(limitError)
        }
        requests
    }
    // Success and failure exclude each other, so exactly one publish call runs, on the main
    // dispatcher.
    requestsResult.getOrNull()?.let { requests ->
        withContext(Dispatchers.Main) {
            model.publishSendWithMailConfigSuccess(requests, onDraftSent)
        }
    }
    requestsResult.exceptionOrNull()?.let { throwable ->
        val limitException =
            throwable as? MailSendViewModel.MailConfigLimitException

        // Only non-limit failures are logged, and their message is left null.
        val errorMessage = limitException?.errorMessage
            ?: run {
                MailDebugLogger.e("MailSendStatus", "附件上传或邮件构建失败，未提交 SMTP", throwable)
                null
            }
        withContext(Dispatchers.Main) {
            // A limit error shows its own message; other failures show the network error.
            model.publishSendWithMailConfigFailure(throwable, errorMessage, hasAttachmentsToUpload)
        }
    }
}
