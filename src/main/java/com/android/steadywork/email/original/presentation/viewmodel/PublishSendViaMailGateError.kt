/*
 * On the main dispatcher, clears the attachment-preparation flag and publishes a localized network
 * error with sending and preparation both turned off.
 */
package com.android.steadywork.email.original.presentation.viewmodel

import com.android.steadywork.email.original.common.LanguageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 主线程：恢复 UI 状态并发布本地化网络错误。 */
private suspend fun MailSendViewModel.publishSendViaMailGateError() {
    withContext(Dispatchers.Main) {
        isPreparingAttachments = false
        publish(
            isSending = false,
            isPreparingAttachments = false,
            event = MailSendEvent.Error(LanguageManager.text("network_error"))
        )
    }
}
