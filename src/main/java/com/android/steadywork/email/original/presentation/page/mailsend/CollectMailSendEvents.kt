/*
 * Collects the view model's send events and turns each one into page feedback: closing the page,
 * showing a long toast, or calling the input-error dialog callback. The function suspends inside
 * collect, so it returns only when the event flow completes or the calling coroutine is cancelled.
 * Sent and scheduled results close the page, and draft events are ignored. Input errors are mapped
 * to language keys before display. Send errors check the shared MailSendStatusManager status to
 * decide whether to show a toast.
 */
package com.android.steadywork.email.original.presentation.page.mailsend

import android.content.Context
import android.widget.Toast

import com.android.steadywork.email.original.common.LanguageManager
import com.android.steadywork.email.original.common.MailDebugLogger
import com.android.steadywork.email.original.data.mailcore.MailSendStatus
import com.android.steadywork.email.original.data.mailcore.MailSendStatusManager
import com.android.steadywork.email.original.presentation.viewmodel.MailSendEvent
import com.android.steadywork.email.original.presentation.viewmodel.MailSendInputError
import com.android.steadywork.email.original.presentation.viewmodel.MailSendViewModel
import com.android.steadywork.email.util.EmailToast

internal suspend fun collectMailSendEvents(
    viewModel: MailSendViewModel,
    onClose: () -> Unit,
    context: Context,
    onInputErrorDialog: (MailSendInputError) -> Unit
) {
    MailDebugLogger.i("MailSendClick", "页面开始监听发送事件")
    viewModel.events.collect { event ->
        when (event) {
            MailSendEvent.SendSucceeded -> onClose()
            is MailSendEvent.DraftSaved -> Unit
            is MailSendEvent.ScheduledSucceeded -> {
                EmailToast.show(context, event.message, Toast.LENGTH_LONG)
                onClose()
            }
            is MailSendEvent.Error -> {
                MailDebugLogger.w("MailSendClick", "页面收到发送错误")
                // A toast appears only when the shared status is not already Failure, so an error
                // that arrives while the status is Failure shows no message here.
                if (MailSendStatusManager.status.value !is MailSendStatus.Failure) {
                    EmailToast.show(context, event.message, Toast.LENGTH_LONG)
                }
            }
            is MailSendEvent.SendCheckFailed -> EmailToast.show(context, event.message, Toast.LENGTH_LONG)
            is MailSendEvent.InputError -> {
                MailDebugLogger.w("MailSendClick", "页面收到输入错误 reason=${event.error.name}")
                // Any error outside the four listed cases falls back to the network_error key.
                val messageKey = when (event.error) {
                    MailSendInputError.MISSING_RECIPIENT -> "mail.compose.no_recipients"
                    MailSendInputError.INVALID_RECIPIENT -> "login.error.email_invalid"
                    MailSendInputError.DUPLICATE_RECIPIENT -> "mail.compose.recipient.duplicated"
                    MailSendInputError.RECIPIENT_COUNT_LIMIT -> "mail.compose.recipient_count_limit"
                    else -> "network_error"
                }
                // Every message has {count} replaced with 1000, so a text such as "at most
                // {count}" becomes "at most 1000". Texts without the placeholder pass through
                // unchanged.
                val message = LanguageManager.text(messageKey).replace("{count}", "1000")
                // 只有格式不正确需要弹出，总用户的校验需要 toast 展示
                if (event.error == MailSendInputError.INVALID_RECIPIENT) {
                    // The callback receives only the error value, not the resolved message text.
                    onInputErrorDialog(event.error)
                } else {
                    EmailToast.show(context, message, Toast.LENGTH_LONG)
                }
            }
            is MailSendEvent.DraftSaveFailed -> Unit
            // This event carries no message, so the text comes from LanguageManager.
            MailSendEvent.DefaultSignatureMissing -> EmailToast.show(
                context,
                LanguageManager.text("mail.compose.default_signature_not_selected"),
                Toast.LENGTH_LONG
            )
        }
    }
}
