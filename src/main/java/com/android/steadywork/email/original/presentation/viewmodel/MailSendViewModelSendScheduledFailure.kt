/*
 * Runs on the main dispatcher from the failure branch of sendScheduled; the status broadcast and
 * the published error event share one localized network_error text.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager

/**
 * 定时邮件附件上传或提交失败：结束附件准备状态并发出网络错误事件；
 * 有远端附件时同时广播发送失败。
 */
internal fun MailSendViewModel.sendScheduledFailure(
    hasRemoteAttachments: Boolean
) {
    isPreparingAttachments = false
    val message = LanguageManager.text("network_error")
    if (hasRemoteAttachments) {
        MailSendStatusManager.publishFailure(message = message)
    }
    publish(
        isSending = false,
        event = MailSendEvent.Error(message = message)
    )
}
