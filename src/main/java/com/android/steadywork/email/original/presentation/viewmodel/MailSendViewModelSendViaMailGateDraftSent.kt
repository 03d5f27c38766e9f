package com.android.steadywork.email.original.presentation.viewmodel

/**
 * 结束附件准备状态，再用已上传的附件调用 sendViaMailGate。
 */
internal fun MailSendViewModel.sendViaMailGateDraftSent(
    input: MailSendInput,
    replyForwardContext: MailReplyForwardContext?,
    onDraftSent: (() -> Unit)?,
    uploaded: List<MailSendRemoteAttachment>
) {
    // Sending state is published as stopped before handing off; the uploads are done, so they are
    // not uploaded again.
    isPreparingAttachments = false
    publish(isSending = false)
    sendViaMailGate(input, replyForwardContext, onDraftSent, uploaded, uploadOriginalAttachments = false)
}
