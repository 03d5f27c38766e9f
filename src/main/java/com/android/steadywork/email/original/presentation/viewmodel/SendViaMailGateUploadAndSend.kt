/*
 * Uploads each original-message attachment in list order, then switches to the main dispatcher. On
 * success it continues with sendViaMailGateDraftSent using the upload results. On failure it
 * resets preparation state and publishes a localized network error.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 上传附件，成功后在主线程继续发送，失败时在主线程发布网络错误。 */
internal suspend fun MailSendViewModel.sendViaMailGateUploadAndSend(originalAttachmentsToUpload: List<MailSendAttachment>, input: MailSendInput, replyForwardContext: MailReplyForwardContext?, onDraftSent: (() -> Unit)?) {
    // The first exception from any upload stops the whole map and leads to onFailure, so a partial
    // list of uploads is never sent on.
    runCatching {
        originalAttachmentsToUpload.map { attachmentCoordinator.uploadOne(it, true) }
    }.onSuccess { uploaded ->
        withContext(Dispatchers.Main) {
            sendViaMailGateDraftSent(
                input = input,
                replyForwardContext = replyForwardContext,
                onDraftSent = onDraftSent,
                uploaded = uploaded
            )
        }
    }.onFailure {
        withContext(Dispatchers.Main) {
            isPreparingAttachments = false
            publish(
                isSending = false,
                isPreparingAttachments = false,
                event = MailSendEvent.Error(LanguageManager.text("network_error"))
            )
        }
    }
}
