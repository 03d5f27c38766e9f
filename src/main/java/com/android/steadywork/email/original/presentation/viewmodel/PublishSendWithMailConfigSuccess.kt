/*
 * When attachment processing is done, clears the preparation flag, logs how many requests there
 * are, and passes them to send without skipping manual confirmation, with onDraftSent as the
 * onSent callback.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.MailDebugLogger

/** 附件处理完成后提交发送请求。 */
internal fun MailSendViewModel.publishSendWithMailConfigSuccess(requests: List<MailSendRequest>, onDraftSent: (() -> Unit)?) {
    isPreparingAttachments = false
    MailDebugLogger.i("MailSendClick", "邮件构建状态_附件处理完成 isPreparingAttachments=$isPreparingAttachments")
    MailDebugLogger.i("MailSendStatus", "附件处理完成，开始提交 SMTP: requestCount=${requests.size}")
    send(
        requests = requests,
        withoutManualConfirmation = false,
        onSent = onDraftSent
    )
}
