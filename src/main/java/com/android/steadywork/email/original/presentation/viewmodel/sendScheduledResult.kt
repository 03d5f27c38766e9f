/*
 * Turns the scheduled-mail API response into UI state and a one-shot event. The response counts as
 * success only when it is ApiResult.Success and the server marks the mail scheduled or sent. On
 * success, the task number is kept and the stored original draft data, header and input are
 * cleared. Any other result is shown as a network error, including a Success with both flags
 * false.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.data.business.scheduledmail.ScheduledMailResponse
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.data.network.ApiResult

internal fun com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel.sendScheduledResult(
    result: ApiResult<ScheduledMailResponse>,
    hasRemoteAttachments: Boolean,
    input: MailSendInput
) {
    isPreparingAttachments = false
    if (result is ApiResult.Success && (result.data.scheduled || result.data.sent)) {
        // The shared send status is updated only when remote attachments were part of the send.
        if (hasRemoteAttachments) {
            MailSendStatusManager.publishSuccess()
        }
        scheduledTaskNo = result.data.taskNo
        originalDraftData = null
        originalDraftHeader = null
        originalDraftInput = null
        publish(
            isSending = false,
            event = if (result.data.scheduled) {
                // The shown time prefers the input's scheduled time, then scheduledDraftAtMillis,
                // then the server's scheduledDate, then an empty string. For example, a null input
                // time with scheduledDraftAtMillis set shows that value, formatted.
                MailSendEvent.ScheduledSucceeded(
                    LanguageManager.text("mail.compose.schedule.success").replace(
                        "{time}",
                        (input.scheduledAtMillis ?: scheduledDraftAtMillis)?.let { formatScheduledDate(it) }
                            ?: result.data.scheduledDate
                            ?: ""
                    )
                )
            } else {
                MailSendEvent.SendSucceeded
            }
        )
    } else {
        // The failure is reported to MailSendStatusManager only when remote attachments were
        // involved; the UI always gets the network error event.
        if (hasRemoteAttachments) {
            MailSendStatusManager.publishFailure(LanguageManager.text("network_error"))
        }
        publish(
            isSending = false,
            event = MailSendEvent.Error(LanguageManager.text("network_error"))
        )
    }
}
