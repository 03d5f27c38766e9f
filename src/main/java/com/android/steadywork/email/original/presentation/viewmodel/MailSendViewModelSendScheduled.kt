/*
 * Submits a mail for scheduled sending in one repository call. Attachments that do not reuse a
 * remote copy become multipart file parts named by position, and so do inline images still
 * referenced by the body or prefilled. Each inline one gets a random content id that also replaces
 * its token in the HTML as a cid source. Attachments uploaded beforehand travel only as download
 * URLs, split into normal and large lists. Any exception while building or sending lands in the
 * failure branch, and both outcomes are delivered on the main dispatcher.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.business.BusinessComponent
import com.android.steadywork.email.original.data.business.scheduledmail.ScheduledMailAttachment
import com.android.steadywork.email.original.data.business.scheduledmail.ScheduledMailFileReference
import com.android.steadywork.email.original.data.business.scheduledmail.ScheduledMailRequest
import com.libmailcore.Address

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 发送定时邮件。
 * 未复用远端附件的普通附件和正文引用的内联附件作为文件上传；
 * 已预上传的附件只引用远端下载地址，连同收件人、主题、正文一次提交给定时邮件接口。
 */
internal suspend fun MailSendViewModel.sendScheduled(
    scope: CoroutineScope,
    input: MailSendInput,
    preparedInput: MailSendInput,
    replyForwardContext: MailReplyForwardContext?,
    allRecipients: List<Address>,
    to: List<Address>,
    cc: List<Address>,
    bcc: List<Address>,
    hasRemoteAttachments: Boolean
) {
    runCatching {
        val preuploadedAttachments = input.preuploadedAttachments
        val localAttachments = preparedInput.attachments
            .filter { it.reusedRemoteAttachment == null }
        // An inline image is kept only while its token still appears in the prepared body, or when
        // its source key marks it as prefilled; ones that reuse a remote attachment are dropped,
        // as with local ones above.
        val preparedInlineAttachments = preparedInput.inlineAttachments
            .filter { attachment ->
                val token = attachment.inlineToken
                (token != null && token in preparedInput.body) ||
                        attachment.sourceKey?.startsWith("prefill-inline:") == true
            }
            .filter { it.reusedRemoteAttachment == null }
        val uploadAttachments = localAttachments + preparedInlineAttachments
        // One random id per inline token feeds both the file references and the HTML rewrite
        // below, so both must come from this single map; if two attachments share a token,
        // associate keeps the later id for both.
        val inlineFieldNames = uploadAttachments
            .filter { it.inlineToken != null }
            .associate { it.inlineToken!! to UUID.randomUUID().toString() }
        // Field names follow list order: two local attachments and one inline image give file_0,
        // file_1 and file_2, and fileParts below looks the names up by the same index.
        val uploadFiles = uploadAttachments.mapIndexed { index, attachment ->
            ScheduledMailFileReference(
                fieldName = "file_$index",
                contentId = attachment.inlineToken?.let(inlineFieldNames::get)
            )
        }
        val fileParts = uploadAttachments.mapIndexed { index, attachment ->
            val mediaType = attachment.mimeType.toMediaTypeOrNull()
            // 优先使用本地文件，没有时退回内存中的数据
            val body = attachment.localFile?.asRequestBody(mediaType)
                ?: attachment.requireData().toRequestBody(mediaType)
            MultipartBody.Part.createFormData(
                name = uploadFiles[index].fieldName,
                filename = attachment.fileName,
                body = body
            )
        }
        // When the HTML builder returns null the request carries no HTML body; otherwise each
        // token is swapped for cid plus its id, one replacement per fold step.
        val htmlContent = contentBuilder.createScheduledHtmlBody(
            input = preparedInput,
            replyForwardContext = replyForwardContext,
            attachments = preuploadedAttachments
        )?.let { html ->
            inlineFieldNames.entries.fold(html) { updated, (token, fieldName) ->
                contentBuilder.replaceInlineImageSource(updated, token, "cid:$fieldName")
            }
        }
        logSendMailInfo(input, allRecipients, preuploadedAttachments, hasAttachments = hasRemoteAttachments)
        // With separate sending every recipient goes into to, and cc and bcc become empty;
        // addresses whose mailbox is null or blank are dropped, a blank sender name becomes null,
        // and each call gets a new client request id.
        val request = ScheduledMailRequest(
            fromName = input.senderName.trim().takeIf { it.isNotEmpty() },
            requestReadReceipt = input.readReceipt,
            to = (if (input.separateSend) allRecipients else to)
                .mapNotNull { it.mailbox()?.takeIf(String::isNotBlank) },
            cc = cc.takeUnless { input.separateSend }
                ?.mapNotNull { it.mailbox()?.takeIf(String::isNotBlank) }.orEmpty(),
            bcc = bcc.takeUnless { input.separateSend }
                ?.mapNotNull { it.mailbox()?.takeIf(String::isNotBlank) }.orEmpty(),
            sendSeparately = input.separateSend,
            subject = preparedInput.subject.trim(),
            textBody = contentBuilder.createScheduledTextBody(preparedInput, replyForwardContext),
            htmlBody = htmlContent,
            attachments = preuploadedAttachments.filterNot(MailSendRemoteAttachment::isLargeAttachment)
                .map { ScheduledMailAttachment(it.downloadUrl, it.fileName, it.size, it.mimeType) },
            largeAttachments = preuploadedAttachments.filter(MailSendRemoteAttachment::isLargeAttachment)
                .map { ScheduledMailAttachment(it.downloadUrl, it.fileName, it.size, it.mimeType) },
            fileAttachments = uploadFiles,
            scheduledDate = preparedInput.scheduledAtMillis?.let(::formatScheduledDate),
            taskNo = scheduledTaskNo,
            clientRequestId = UUID.randomUUID().toString()
        )
        BusinessComponent.scheduledMailRepository.send(request, fileParts)
    }.onSuccess { result ->
        withContext(Dispatchers.Main) {
            sendScheduledResult(result, hasRemoteAttachments, input)
        }
    }.onFailure { throwable ->
        MailDebugLogger.e("MailSendStatus", "定时邮件附件上传或提交失败", throwable)
        withContext(Dispatchers.Main) {
            sendScheduledFailure(hasRemoteAttachments)
        }
    }
}
