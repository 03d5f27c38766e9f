/*
 * Ends a failed attachment step by clearing the preparation flag and logging the exception class.
 * It then publishes an error event that uses the config-limit message when there is one, and the
 * localized network error otherwise.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager

/** 优先使用配置限制错误，否则使用网络错误，并同步更新发送状态。 */
internal fun MailSendViewModel.publishSendWithMailConfigFailure(throwable: Throwable, configLimitError: String?, hasAttachmentsToUpload: Boolean) {
    isPreparingAttachments = false
    MailDebugLogger.e("MailSendClick", "邮件构建状态_附件处理失败 isPreparingAttachments=$isPreparingAttachments exception=${throwable::class.simpleName}")
    val failure = configLimitError ?: LanguageManager.text("network_error")
    // The shared send status changes only when attachments were to be uploaded. A network failure
    // is published there, while a config-limit failure clears the status and leaves the event
    // below to report it.
    if (hasAttachmentsToUpload) {
        if (configLimitError == null) {
            MailSendStatusManager.publishFailure(failure)
        } else {
            MailSendStatusManager.clearStatus()
        }
    }
    publish(
        isSending = false,
        isPreparingAttachments = false,
        event = MailSendEvent.Error(failure)
    )
}
